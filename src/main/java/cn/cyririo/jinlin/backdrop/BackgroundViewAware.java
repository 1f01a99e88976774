package cn.cyririo.jinlin.backdrop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.e.a.b.e.c;

/**
 * Shows a loaded image as the view's background rather than its content, so any layout can carry
 * it.
 */
public class BackgroundViewAware extends c {

    public BackgroundViewAware(View imageView) {
        super(imageView);
    }

    @Override
    protected void a(Bitmap bitmap, View view) {
        view.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    protected void a(Drawable drawable, View view) {
        view.setBackgroundDrawable(drawable);
    }
}
