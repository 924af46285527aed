/*
 * Long-click listener for an ImageView4C that never consumes the event, because onLongClick always
 * returns false.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

class ImageViewLongClickListener implements View.OnLongClickListener {

    final ImageView4C owner;

    ImageViewLongClickListener(ImageView4C owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
