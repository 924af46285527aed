/*
 * Caches a grid row's image and caption views, stored as the row's tag.
 */
package com.talrivex.res.check.activity;

class PhotoViewHolder extends java.lang.Object
{
    android.widget.ImageView imageView;
    android.widget.TextView photoInfoText;
    
    PhotoViewHolder() {
        super();
    }
}
