/*
 * Click handler that closes the given CustomDialog2 and does nothing else; the choice held in
 * PersonalSexActivity is left as it was.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.dialog.CustomDialog2;

class SexDialogCancelClickListener implements android.view.View.OnClickListener
{
    final PersonalSexActivity activity;
    final CustomDialog2 dialog;

    SexDialogCancelClickListener(PersonalSexActivity personalsexactivity, CustomDialog2 customdialog2)
    {
    	activity=personalsexactivity;
        dialog = customdialog2;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
