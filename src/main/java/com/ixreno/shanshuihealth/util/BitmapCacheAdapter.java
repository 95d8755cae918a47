/*
 * Adapts a support LruCache to Volley's ImageCache interface, passing each get and put straight to
 * the wrapped cache.
 */
package com.ixreno.shanshuihealth.util;

import android.graphics.Bitmap;

class BitmapCacheAdapter implements com.android.volley.toolbox.ImageLoader.ImageCache {

    private final android.support.v4.util.LruCache<String, Bitmap> lruCache;

    /**
     * Wraps the given cache directly, so its size limit and eviction belong to whoever built it.
     */
    BitmapCacheAdapter(android.support.v4.util.LruCache<String, Bitmap> lruCache) {
        this.lruCache = lruCache;
    }

    @Override
    public Bitmap getBitmap(String key) {
        return lruCache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
    	lruCache.put(key, bitmap);
    }
}
