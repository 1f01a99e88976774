/*
 * Closes the shared BaseActivity dialog on click, leaving the registration activity and what the
 * user typed unchanged.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistPromptDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistPromptDismissListener(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
