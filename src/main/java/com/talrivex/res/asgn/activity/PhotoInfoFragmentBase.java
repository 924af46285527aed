/*
 * An LruCache of bitmaps keyed by string that keeps a reference to its fragment. It does not
 * override sizeOf, so LruCache counts each entry as 1 and the size is a number of entries.
 */
package com.talrivex.res.asgn.activity;

class PhotoInfoFragmentBase extends android.support.v4.util.LruCache<String, android.graphics.Bitmap>
{
    final PhotoInfoFragment fragment;

    PhotoInfoFragmentBase(final PhotoInfoFragment fragment, final int size)
    {
        super(size);
        this.fragment = fragment;
    }
}
