/*
 * Calls loadData on the station picker whenever the list signals completion; the reported position
 * and object are not used.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class StationSelectCompleteListener implements OnLoadCompleteListener {
    final StationSelectActivity activity;

    StationSelectCompleteListener(StationSelectActivity stationselectactivity) {
        this.activity = stationselectactivity;
    }

    @Override
    public void complete(int position, Object object) {
        this.activity.loadData();
    }
}
