/*
 * Dismisses the shared dialog, then requests a new verification code for the activity's phone
 * number with its spaces removed.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class VerifySendCodeClickListener implements View.OnClickListener {

	final VerifyActivity activity;

	VerifySendCodeClickListener(VerifyActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onClick(View arg0) {
		BaseActivity.dialog.dismiss();
		// 获取验证码

		new VerifySendCodeTask(activity,
				activity.phoneNumber.replace(" ", "")).execute();
	}
}
