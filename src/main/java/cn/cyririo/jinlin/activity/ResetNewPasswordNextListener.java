/*
 * Forwards the click to the activity's showExitDialog; this listener holds no logic of its own.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class ResetNewPasswordNextListener implements View.OnClickListener {

    final ResetNewPasswordActivity activity;

    ResetNewPasswordNextListener(ResetNewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
