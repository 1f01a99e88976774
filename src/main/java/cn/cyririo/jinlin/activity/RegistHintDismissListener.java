/*
 * Closes the dialog shared through BaseActivity when its button is clicked; the registration
 * screen itself is left open.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistHintDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistHintDismissListener(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
