/*
 * Closes the shared dialog that ResetPasswordTask opens for its mobile_input_original_error
 * message.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class ResetPasswordFailDismissListener implements View.OnClickListener {

    final ResetPasswordTask task;

    ResetPasswordFailDismissListener(ResetPasswordTask task) {

        this.task = task;
    }

    @Override
    public void onClick(View v) {
     BaseActivity.dialog.dismiss();
    }
}
