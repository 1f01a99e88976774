/*
 * On click, dismisses the shared BaseActivity dialog and leaves the password-change screen
 * unchanged.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class ResetPasswordTipDismissListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordTipDismissListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
