/*
 * Callbacks for an image load's start, its progress updates and the finished bitmap.
 */
package cn.cyririo.jinlin.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onLoadStarted();

    void onLoadProgress(int progress);

    void onBitmapLoaded(Bitmap bitmap);
}
