/*
 * Click handler for the code-failure dialog's button; it only dismisses BaseActivity's shared
 * dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class VerifyCodeErrorClickListener implements View.OnClickListener {
	final VerifyCodeTask task;
	VerifyCodeErrorClickListener(VerifyCodeTask task){
		this.task=task;
	}

    @Override
    public void onClick(View v) {
    	BaseActivity.dialog.dismiss();
    }

}
