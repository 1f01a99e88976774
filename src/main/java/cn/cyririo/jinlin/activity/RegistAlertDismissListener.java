/*
 * Closes the static dialog shared through BaseActivity when clicked; nothing else on the
 * registration screen changes.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistAlertDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistAlertDismissListener(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
