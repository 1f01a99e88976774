/*
 * Watches the full-size image load in the picture preview: on success the bitmap goes into the
 * view, and on failure the activity's thumbnail URL is loaded instead with the avatar display
 * options.
 */
package cn.cyririo.jinlin.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.cyririo.jinlin.JinlinAppContext;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PreviewImageLoadListener implements ImageLoadingListener {

    final PicturePreviewActivity activity;

    PreviewImageLoadListener(PicturePreviewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        // The fallback targets activity.imageView rather than the view passed in, and passes no
        // listener, so a failed fallback does not come back here.
        JinlinAppContext.getInstance().getImageLoader().displayImage(activity.thumbnailUrl, activity.imageView, JinlinAppContext.getInstance().createAvatarOptions());
    }

    /**
     * The target view is cast to ImageView; any other view type would throw ClassCastException.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        ((ImageView) view).setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
