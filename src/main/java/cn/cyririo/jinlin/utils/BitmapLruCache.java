/*
 * LRU cache that weighs each bitmap by its pixel byte size, so the limit is a byte budget rather
 * than an entry count.
 */
package cn.cyririo.jinlin.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapCache owner;

    BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
        super(maxSize);
        this.owner = bitmapCache;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap value) {
        // Row bytes times height; for example, a 100x100 ARGB_8888 bitmap has 400 row bytes,
        // giving 40,000.
        return value.getRowBytes() * value.getHeight();
    }
}
