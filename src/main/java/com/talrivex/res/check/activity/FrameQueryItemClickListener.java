/*
 * Receives item clicks on the frame-query list and acts on none of them, so tapping a row outside
 * its checkbox changes no selection here.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

class FrameQueryItemClickListener implements AdapterView.OnItemClickListener {

    final FrameQueryActivity activity;

    FrameQueryItemClickListener(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
    
}
