/*
 * Dismisses the shared dialog, then opens the login screen through launchClearTop, then finishes
 * the bind-phone activity so it does not stay behind login.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.view.View;

class BindPhoneLoginClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneLoginClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
        LoginActivity.launchClearTop((Context) activity);
        activity.finish();
    }
}
