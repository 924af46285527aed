/*
 * An LRU cache of bitmaps keyed by string, sized by its constructor argument. There is no sizeOf
 * override, so each entry counts as one and that argument is a maximum entry count.
 */
package com.talrivex.res.businesshall.fragment;

class PhotoFragmentHolder extends android.support.v4.util.LruCache<String, android.graphics.Bitmap>
{

    PhotoFragmentHolder(PhotoInfoFragment photoinfofragment, int i)
    {
        super(i);
        fragment = photoinfofragment;
    }

    final PhotoInfoFragment fragment;
}
