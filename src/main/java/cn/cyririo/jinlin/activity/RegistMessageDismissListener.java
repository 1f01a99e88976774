/*
 * When clicked, closes the shared dialog held statically by BaseActivity; no registration data or
 * screen state is touched.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RegistMessageDismissListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistMessageDismissListener(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
