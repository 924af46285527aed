/*
 * On any int change, whatever its value, hides the list's footer bar by setting GONE_STATE.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.listener.IntChangeListener;

class FrameQueryLoadFailListener implements IntChangeListener {

    final FrameQueryActivity activity;

    FrameQueryLoadFailListener(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void onChanged(int v) {
        activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
    }
    
    
}
