package com.talrivex.ui.layout.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that never consumes the event.
 */
class TextViewTouchListener implements View.OnTouchListener {

    final TextView4C owner;

    TextViewTouchListener(TextView4C owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the view's own touch handling continue.
        return false;
    }

}
