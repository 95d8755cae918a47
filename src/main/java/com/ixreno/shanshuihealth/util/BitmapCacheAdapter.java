package com.ixreno.shanshuihealth.util;

import android.graphics.Bitmap;

class BitmapCacheAdapter implements com.android.volley.toolbox.ImageLoader.ImageCache {

    private final android.support.v4.b.c lruCache;

    BitmapCacheAdapter(android.support.v4.b.c lruCache) {
        this.lruCache = lruCache;
    }

    @Override
    public Bitmap getBitmap(String key) {
        return (Bitmap) lruCache.a(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
    	lruCache.a(key, bitmap);
    }
}
