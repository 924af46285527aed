/*
 * Caches a photo row's image and text views as the row's tag.
 */
package com.talrivex.res.locationcollect.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoViewHolder {
    ImageView imageView;
    TextView infoText;
}
