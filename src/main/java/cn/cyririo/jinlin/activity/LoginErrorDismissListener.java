/*
 * Button handler for the login-error dialog that LoginResultHandler shows for a String result; all
 * it does is dismiss the shared dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class LoginErrorDismissListener implements View.OnClickListener {
    final LoginResultHandler loginHandler;

    LoginErrorDismissListener(LoginResultHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
