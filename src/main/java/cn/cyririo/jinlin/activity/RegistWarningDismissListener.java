/*
 * On click, closes only the shared BaseActivity dialog; the registration activity and its fields
 * are left as they were.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistWarningDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistWarningDismissListener(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
