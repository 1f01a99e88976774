/*
 * Button handler for a dialog on MessageActivity; all it does is dismiss the shared BaseActivity
 * dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class MessageDialogDismissListener implements
        View.OnClickListener {
    final MessageActivity activity;

    MessageDialogDismissListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
    }
}
