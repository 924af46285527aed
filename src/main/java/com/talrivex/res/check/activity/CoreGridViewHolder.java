/*
 * Caches a grid cell's image and text views so recycled cells skip the view lookups.
 */
package com.talrivex.res.check.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CoreGridViewHolder {
    ImageView image;
    TextView text;
}
