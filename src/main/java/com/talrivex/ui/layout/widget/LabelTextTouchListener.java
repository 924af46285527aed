/*
 * Touch listener for a LabelText4C that ignores every touch and returns false, so the view's own
 * touch handling still runs.
 */
package com.talrivex.ui.layout.widget;

import android.view.MotionEvent;
import android.view.View;

class LabelTextTouchListener implements View.OnTouchListener {

    final LabelText4C owner;

    LabelTextTouchListener(LabelText4C owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
