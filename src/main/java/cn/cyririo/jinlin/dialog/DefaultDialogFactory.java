/*
 * Default DialogFactory, which builds a plain CustomDialog2 for the given context; that context
 * must be an Activity.
 */
package cn.cyririo.jinlin.dialog;

import android.content.Context;

public class DefaultDialogFactory extends DialogFactory {

    @Override
    public CustomDialog2 createDialog(Context context) {
        CustomDialog2 customDialog = new CustomDialog2(context);
        return customDialog;
    }
}
