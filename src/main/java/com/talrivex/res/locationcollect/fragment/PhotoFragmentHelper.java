package com.talrivex.res.locationcollect.fragment;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Passes i straight to the superclass constructor and keeps the owning photo fragment. i is a
 * size in bytes, so each entry counts with its bitmap's bytes.
 */
class PhotoFragmentHelper extends LruCache<String, Bitmap> {

    final LocationCollectPhotoFragment fragment;

    PhotoFragmentHelper(LocationCollectPhotoFragment fragment, final int i) {
        super(i);
        this.fragment = fragment;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
