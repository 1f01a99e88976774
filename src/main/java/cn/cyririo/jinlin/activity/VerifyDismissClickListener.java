/*
 * Click handler whose only action is to dismiss BaseActivity's shared static dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class VerifyDismissClickListener implements View.OnClickListener {

	final VerifyActivity activity;

	VerifyDismissClickListener(VerifyActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onClick(View arg0) {
		BaseActivity.dialog.dismiss();
	}
}
