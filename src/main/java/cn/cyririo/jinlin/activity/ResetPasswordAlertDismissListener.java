/*
 * Closes the static dialog in BaseActivity on click; the password-change screen and any typed
 * passwords are left as they are.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class ResetPasswordAlertDismissListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordAlertDismissListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
