/*
 * An LruCache of bitmaps keyed by String. It does not override sizeOf, so each entry counts as one
 * toward the limit n.
 */
package com.talrivex.res.check.activity;

class CameraFragmentLoader extends android.support.v4.util.LruCache<String, android.graphics.Bitmap>
{
    final com.talrivex.res.check.activity.CameraFragment fragment;
    
    CameraFragmentLoader(com.talrivex.res.check.activity.CameraFragment fragment, int n) {
        super(n);
        this.fragment = fragment;
    }
    
    
}
