/*
 * Click handler for the bind-phone dialog's cancel action. It only dismisses the dialog held in
 * BaseActivity's static field.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class BindPhoneCancelClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneCancelClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
