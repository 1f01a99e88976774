/*
 * After closing the dialog, starts a SendVerificationCodeTask for the checked number with its
 * spaces removed, so "123 456" becomes "123456", tagged as coming from FindPasswordActivity.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class MobileFindPasswordListener implements View.OnClickListener {
	final MobileCheckTask task;
	MobileFindPasswordListener(MobileCheckTask task){
		this.task = task;
	}
	@Override
	public void onClick(View v) {
		BaseActivity.dialog.dismiss();
		new SendVerificationCodeTask(this.task.activity,
				this.task.mobile.replaceAll(" ", ""), 
				this.task.context,
				FindPasswordActivity.contextDelegate,
				"FindPasswordActivity",null).execute();
	}
}
