/*
 * On click, only closes the static BaseActivity dialog; the registration activity and its input
 * stay as they are.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistErrorDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistErrorDismissListener(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
