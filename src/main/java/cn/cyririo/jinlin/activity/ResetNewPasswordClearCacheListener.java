/*
 * Closes the dialog held by CustomDialogHelper on click; the reset-new-password screen stays open
 * and no cache is touched here.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.utils.CustomDialogHelper;

class ResetNewPasswordClearCacheListener implements View.OnClickListener {

    final ResetNewPasswordActivity activity;

    ResetNewPasswordClearCacheListener(ResetNewPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialogHelper.dismissDialog();
    }
}
