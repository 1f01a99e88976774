/*
 * Button handler for the account-banned dialog that LoginResultHandler shows; all it does is
 * dismiss the shared BaseActivity dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class LoginBanDismissListener implements View.OnClickListener {
    final LoginResultHandler loginHandler;

    LoginBanDismissListener(LoginResultHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
