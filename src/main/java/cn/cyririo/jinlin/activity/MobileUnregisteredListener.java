/*
 * Closes the shared BaseActivity dialog from the only button of the unregistered-number notice.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class MobileUnregisteredListener implements View.OnClickListener {
	final MobileCheckTask task;
	MobileUnregisteredListener(MobileCheckTask task){
		this.task = task;
	}
	@Override
	public void onClick(View v) {
		BaseActivity.dialog.dismiss();
	}
}
