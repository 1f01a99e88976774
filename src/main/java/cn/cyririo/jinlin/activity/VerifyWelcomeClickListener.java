/*
 * Dismisses the shared dialog, opens the welcome screen and finishes VerifyActivity, so Back does
 * not return to it.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class VerifyWelcomeClickListener implements View.OnClickListener {

	final VerifyActivity activity;

	VerifyWelcomeClickListener(VerifyActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onClick(View arg0) {

		// 跳转到欢迎页
		BaseActivity.dialog.dismiss();
		WelcomeActivity.start(activity);
		activity.finish();
	}
}
