/*
 * Confirm button of the account confirmation dialog. It closes the shared dialog, then starts a
 * SaveAccountTask for the typed account, trimmed and with every space removed, so the saved value
 * matches the one the dialog showed.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class AccountDialogSureListener implements View.OnClickListener {
	final AccountSaveClickListener owner;
	
	AccountDialogSureListener(AccountSaveClickListener owner0){
		owner = owner0;
	}

	@Override
	public void onClick(View v) {
		BaseActivity.dialog.dismiss();

		// 执行保存账号操作
		SaveAccountTask task = new SaveAccountTask(
				owner.activity, owner.activity.editText.getText().toString().trim().replaceAll(" ", ""),
				owner.activity);
		task.execute();
	}
}
