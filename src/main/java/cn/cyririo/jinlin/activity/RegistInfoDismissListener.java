/*
 * Dismisses the static BaseActivity dialog on click and does nothing more; the registration
 * activity keeps its state.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistInfoDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistInfoDismissListener(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
