/*
 * Closes the shared dialog, then starts CheckMobileRegisteredTask with the activity's mobile
 * number stripped of spaces, so registration continues only after that check.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistSubmitListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistSubmitListener(RegistActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
        new CheckMobileRegisteredTask(activity, activity.context, activity.mobile.replaceAll(" ", "")).execute();
    }
}
