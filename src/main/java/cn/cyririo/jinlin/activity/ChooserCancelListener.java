/*
 * When the chooser dialog is cancelled rather than dismissed, finishes the whole picture chooser
 * activity as well.
 */
package cn.cyririo.jinlin.activity;

import android.content.DialogInterface;

class ChooserCancelListener implements DialogInterface.OnCancelListener {

    final PictureChooserActivity activity;

    ChooserCancelListener(PictureChooserActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        activity.finish();
    }
}
