/*
 * Dismisses the shared BaseActivity dialog when clicked; the password-change activity stays open
 * and keeps its input.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class ResetPasswordHintDismissListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordHintDismissListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
