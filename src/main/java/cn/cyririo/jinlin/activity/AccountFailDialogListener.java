/*
 * Button for the failure dialog that SaveAccountTask shows; it only dismisses the shared dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class AccountFailDialogListener implements View.OnClickListener {
	final SaveAccountTask task;
	
	AccountFailDialogListener(SaveAccountTask task0){
		task = task0;
	}

	@Override
	public void onClick(View v) {
		BaseActivity.dialog.dismiss();
	}
}
