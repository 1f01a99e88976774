/*
 * Closes the static BaseActivity dialog on click; nothing on the password-change screen is reset
 * or saved.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class ResetPasswordNoticeDismissListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordNoticeDismissListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
