/*
 * Closes the shared BaseActivity dialog when the cancel button of the confirm-mobile dialog is
 * clicked.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class MobileCheckDismissListener implements View.OnClickListener {
	final MobileCheckTask task;
	MobileCheckDismissListener(MobileCheckTask task){
		this.task = task;
	}
	@Override
	public void onClick(View v) {
		BaseActivity.dialog.dismiss();
	}
}
