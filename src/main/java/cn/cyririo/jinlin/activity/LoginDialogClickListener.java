/*
 * Click handler that only dismisses BaseActivity's shared static dialog, whichever view was
 * clicked.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class LoginDialogClickListener implements View.OnClickListener {
    final RegisterLoginCallback parent;
    LoginDialogClickListener(RegisterLoginCallback parent){
    	this.parent=parent;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }

}
