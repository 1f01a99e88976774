/*
 * Only dismisses the static BaseActivity dialog when clicked; the registration screen stays open
 * with its input intact.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistNoticeDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistNoticeDismissListener(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
