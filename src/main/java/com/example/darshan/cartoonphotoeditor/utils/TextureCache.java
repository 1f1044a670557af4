package com.example.darshan.cartoonphotoeditor.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * One shared memory cache of decoded pattern bitmaps, keyed by drawable resource id, so every
 * pattern filter built for the same resource reuses one decode.
 */
public class TextureCache {

    private static final TextureCache cache = new TextureCache();

    private final LruCache<Integer, Bitmap> memoryCache;

    private TextureCache() {
        // Sizes are in kilobytes; the cache may hold an eighth of the heap the app may grow to.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        memoryCache = new LruCache<Integer, Bitmap>(maxMemory / 8) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static TextureCache getCache() {
        return cache;
    }

    public Bitmap getBitmapFromMemCache(int resId) {
        return memoryCache.get(resId);
    }

    public void addBitmapToMemoryCache(int resId, Bitmap bitmap) {
        if (getBitmapFromMemCache(resId) == null) {
            memoryCache.put(resId, bitmap);
        }
    }
}
