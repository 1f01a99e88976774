/*
 * Click listener that closes its CustomDialog2 through the dialog's own dismiss, so a click does
 * nothing once the host activity is finishing.
 */
package cn.cyririo.jinlin.dialog;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final TestDialog dialog;
    final CustomDialog2 customDialog;

    DialogDismissListener(TestDialog dialog, CustomDialog2 customDialog) {
        this.dialog = dialog;
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        customDialog.dismiss();
    }
}
