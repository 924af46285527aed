/*
 * Status listener that, once the map reports INITIALIZED, zooms the AreaGisCallback owner's
 * ArcGisMapView to a fixed scale. The zoom centres on the lng and lat held in info. Every other
 * status is ignored, and nothing happens when the owner has no map view.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Point;

class MapZoomListener implements OnStatusChangedListener {
        final AreaGisCallback callback;
        final JSONObject info;

        MapZoomListener(AreaGisCallback callback, JSONObject info) {
            this.callback = callback;
            this.info = info;
        }

        @Override
        public void onStatusChanged(Object source, STATUS status) {
            if (OnStatusChangedListener.STATUS.INITIALIZED.equals(status)) {
                // map init layers
                if (callback.owner.mapView.getMapView() != null) {
                    // The cast assumes the owner's map view is an ArcGisMapView.
                    ArcGisMapView childMapView = (ArcGisMapView) callback.owner.mapView.getMapView();
                    // The scale given to zoomToScale.
                    double length = 32000;
                    // lng is passed as the first coordinate and lat as the second.
                    childMapView.zoomToScale(new Point(info.getDoubleValue("lng"),
                            info.getDoubleValue("lat")), length);
                }
            }
        }

    }
