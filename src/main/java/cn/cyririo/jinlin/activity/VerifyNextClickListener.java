/*
 * Click handler that asks VerifyActivity to show its exit dialog, whichever view was clicked.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class VerifyNextClickListener implements View.OnClickListener {

	final VerifyActivity activity;

	VerifyNextClickListener(VerifyActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}
}
