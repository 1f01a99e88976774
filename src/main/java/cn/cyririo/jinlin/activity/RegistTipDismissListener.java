/*
 * Dismisses the static dialog shared through BaseActivity when clicked; the registration screen is
 * not changed.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistTipDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistTipDismissListener(RegistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
