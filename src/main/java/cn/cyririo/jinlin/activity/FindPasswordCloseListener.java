/*
 * Click handler that closes the shared BaseActivity dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class FindPasswordCloseListener implements View.OnClickListener {
	final FindPasswordActivity activity;
	FindPasswordCloseListener(FindPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		BaseActivity.dialog.dismiss();
	}
}
