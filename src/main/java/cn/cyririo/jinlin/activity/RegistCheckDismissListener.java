/*
 * Dismisses the shared BaseActivity dialog that CheckMobileRegisteredTask shows when the number is
 * already registered.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistCheckDismissListener implements View.OnClickListener {

    final CheckMobileRegisteredTask task;

    RegistCheckDismissListener(CheckMobileRegisteredTask task) {

        this.task = task;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
