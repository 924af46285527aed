/*
 * Long-click listener for an ImageButton4C that never consumes the event, because onLongClick
 * always returns false.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

class ImageButtonLongClickListener implements View.OnLongClickListener {

    final ImageButton4C owner;

    ImageButtonLongClickListener(ImageButton4C owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
