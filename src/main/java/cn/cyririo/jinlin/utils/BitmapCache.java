/*
 * Process-wide bitmap cache keyed by URL, created lazily and backed by an LRU cache whose budget
 * is one eighth of the VM's maximum heap.
 */
package cn.cyririo.jinlin.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {

    private static BitmapCache instance = null;
    private LruCache<String, Bitmap> cache = null;

    private BitmapCache(){
        // maxMemory is in bytes, matching BitmapLruCache's byte-based sizeOf; for example, a 256
        // MB heap gives a 32 MB budget.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new BitmapLruCache(this, maxMemory);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static BitmapCache getInstance(){
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap put(String url, Bitmap bitmap){
        return cache.put(url, bitmap);
    }

    public Bitmap get(String url){
        return cache.get(url);
    }
}
