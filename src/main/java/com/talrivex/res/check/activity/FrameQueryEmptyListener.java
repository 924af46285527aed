/*
 * Receives an int change for the frame-query screen; onChanged ignores the value and changes no
 * state.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.listener.IntChangeListener;

class FrameQueryEmptyListener implements IntChangeListener {

    final FrameQueryActivity activity;

    FrameQueryEmptyListener(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void onChanged(int arg0) {
    }
    
}
