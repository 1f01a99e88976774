/*
 * Starts a gallery pick for an image from the PictureChooserActivity given at construction, then
 * closes that activity's chooser dialog.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * The chooser's "from gallery" row: asks the gallery for a picture. Request 1 is the gallery in
 * PictureChooserActivity.onActivityResult, which reads the picked picture's URI from the result.
 */
class GalleryListener implements View.OnClickListener {

    final PictureChooserActivity activity;

    GalleryListener(PictureChooserActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        activity.startActivityForResult(galleryIntent, 1);
        // The dialog is dismissed after the pick is started; the result comes back to the
        // activity, not to this listener.
        activity.chooserDialog.dismiss();
    }
}
