package com.esri.android.map;

import android.graphics.Bitmap;

/**
 * Filter that transforms a bitmap.
 */
public interface ImageFilter {

    /**
     * Return the image after it has been modified by the ImageFilter implementation.
     */
    public Bitmap applyFilter(Bitmap image);
}
