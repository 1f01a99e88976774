/*
 * Abstract factory for the CustomDialog2 instances that screens show.
 */
package cn.cyririo.jinlin.dialog;

import android.content.Context;

public abstract class DialogFactory {

    public abstract CustomDialog2 createDialog(Context context);
}
