/*
 * Next-button handler that only asks BindPhoneActivity to show its exit dialog, and ignores the
 * clicked view.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class BindPhoneNextClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneNextClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
