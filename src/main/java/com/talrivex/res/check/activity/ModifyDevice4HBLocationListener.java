/*
 * Stores a location update in the fragment and writes its latitude and longitude into the views
 * tagged for the device's Y and X positions, then stops the fragment's location manager.
 */
package com.talrivex.res.check.activity;

import android.location.Location;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.LocationUpdateCallback;

class ModifyDevice4HBLocationListener implements LocationUpdateCallback {

    final ModifyDevice4HBFragment fragment;

    ModifyDevice4HBLocationListener(
            ModifyDevice4HBFragment modifyDevice4HBFragment) {
        this.fragment = modifyDevice4HBFragment;
    }

    @Override
    public void onLocationUpdated(Location location, String addressStr) {
        fragment.mLocation = location;
        double deviceY = fragment.mLocation.getLatitude();
        double deviceX = fragment.mLocation.getLongitude();
        // The tags passed are the lowercase forms "devicepositiony" and "devicepositionx".
        PageBuilder.setValueByTag(fragment.mainView, "devicepositionY".toLowerCase(), deviceY);
        PageBuilder.setValueByTag(fragment.mainView, "devicepositionX".toLowerCase(), deviceX);
        // Locating stops after this update is applied.
        fragment.mLocationManager.stopLocating();
    }
    
}
