/*
 * Cancel button of the account confirmation dialog; it only closes the shared dialog and saves
 * nothing.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class AccountDialogCancelListener implements View.OnClickListener {
	final AccountSaveClickListener owner;
	
	AccountDialogCancelListener(AccountSaveClickListener owner0){
		owner=owner0;
	}

	@Override
	public void onClick(View v) {
		BaseActivity.dialog.dismiss();
	}
}
