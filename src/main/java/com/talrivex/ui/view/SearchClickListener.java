package com.talrivex.ui.view;

import android.view.View;

/**
 * Search button of MyMapView: queries the devices inside the visible map area.
 */
class SearchClickListener implements View.OnClickListener {

    final MyMapView owner;

    SearchClickListener(MyMapView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requestDeviceInfo();
    }
}
