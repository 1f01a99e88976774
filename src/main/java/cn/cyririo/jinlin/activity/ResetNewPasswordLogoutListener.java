/*
 * Dismisses the CustomDialogHelper dialog, opens the login screen through
 * LoginActivity.launchClearTop, then finishes the reset-new-password activity, closing the dialog
 * before its host activity goes away.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.view.View;

import cn.cyririo.jinlin.utils.CustomDialogHelper;

class ResetNewPasswordLogoutListener implements View.OnClickListener {

    final ResetNewPasswordActivity activity;

    ResetNewPasswordLogoutListener(ResetNewPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialogHelper.dismissDialog();
        LoginActivity.launchClearTop((Context) activity);
        activity.finish();
    }
}
