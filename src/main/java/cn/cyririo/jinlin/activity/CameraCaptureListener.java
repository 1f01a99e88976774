/*
 * Starts the device camera from the picture chooser, telling it to write the photo into a file in
 * the app cache directory, and closes the chooser dialog in every case.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import cn.cyririo.jinlin.JinlinAppContext;

class CameraCaptureListener implements View.OnClickListener {

    final PictureChooserActivity activity;

    CameraCaptureListener(PictureChooserActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String cacheDirectory = JinlinAppContext.getInstance().getCacheDirectory(activity);
        // The file is stored on the activity rather than in a local variable, so it outlives this
        // click and the camera activity.
        activity.cameraImageFile = new File(cacheDirectory, JinlinAppContext.getInstance().getCameraImageName());
        if (activity.cameraImageFile != null ) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraImageFile));
            activity.startActivityForResult(cameraIntent, 0);
        }
        activity.chooserDialog.dismiss();
    }
}
