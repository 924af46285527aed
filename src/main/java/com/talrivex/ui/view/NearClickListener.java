package com.talrivex.ui.view;

import android.view.View;

/**
 * "Nearby" button of MyMapView: locates the user; the fix then queries the devices around it
 * (MyMapView.OnFinishLocationListener).
 */
class NearClickListener implements View.OnClickListener {

    final MyMapView owner;

    NearClickListener(MyMapView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.locationHelper.start();
    }
}
