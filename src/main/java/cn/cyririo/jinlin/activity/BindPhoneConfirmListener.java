/*
 * Handles the bind dialog's confirm tap by closing the dialog and starting a
 * SendVerificationCodeTask built from the activity's current input and presenter.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * Confirm button of the bind dialog: asks for an SMS code for the new number, spaces removed.
 * Once it is sent, the activity (the task's callback) starts listening for the SMS.
 */
class BindPhoneConfirmListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneConfirmListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // BaseActivity.dialog is a static field, so this closes whatever dialog was last stored
        // there.
        BaseActivity.dialog.dismiss();
        // replaceAll drops every space, so an input of "12 34 56" is sent as "123456".
        new SendVerificationCodeTask(activity, activity.mobileInput.replaceAll(" ", ""), activity,
                activity.presenter, "BindPhoneActivity", null).execute();
    }
}
