/*
 * Lets an image loader's ViewAware target draw a loaded bitmap or drawable as the view's
 * background, so any View, such as a layout, can receive a loaded image.
 */
package cn.cyririo.jinlin.backdrop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;

public class BackgroundViewAware extends ViewAware {

    public BackgroundViewAware(View imageView) {
        super(imageView);
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        // setBackgroundDrawable only takes drawables, so the bitmap is wrapped in a BitmapDrawable
        // first.
        view.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        view.setBackgroundDrawable(drawable);
    }
}
