/*
 * Only dismisses the CustomDialogHelper dialog when clicked; no session state is cleared and the
 * reset-new-password activity stays on screen.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.utils.CustomDialogHelper;

class ResetNewPasswordClearSessionListener implements View.OnClickListener {

    final ResetNewPasswordActivity activity;

    ResetNewPasswordClearSessionListener(ResetNewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialogHelper.dismissDialog();
    }
}
