/*
 * Zooms the map one level in or out, depending on the clicked view's tag. It reports the change to
 * levelChangeListener and, when the centre is locked, requests device info for the new view.
 */
package com.talrivex.ui.view;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

class ZoomButtonListener implements View.OnClickListener {

	final MyMapView mapView;

	ZoomButtonListener(MyMapView v) {
		mapView = v;
	}

	@Override
	public void onClick(View v) {
		// The tag is trimmed and matched without regard to case, so "ZoomIn" also zooms in. An
		// empty or missing tag does nothing.
		String direction = ValueConverter.toTrimmedString(v.getTag());
		// The status is read before the update, so mapStatus.zoom still holds the old level.
		MapStatus mapStatus = mapView.baiduMap.getMapStatus();
		if (!StringUtil.isEmpty(direction)) {
			if ("zoomin".equalsIgnoreCase(direction))
			{

				mapView.baiduMap.setMapStatus(MapStatusUpdateFactory
						.zoomTo(mapStatus.zoom + 1));
				if (mapView.levelChangeListener != null) {
					// The arguments are the old level, the new level, minZoom and maxZoom; at zoom
					// 12 this passes 12, 13, minZoom, maxZoom.
					mapView.levelChangeListener.onBoundsChanged(mapStatus.zoom, mapStatus.zoom+1,
							mapView.minZoom, mapView.maxZoom);
				}
			} else if ("zoomout".equalsIgnoreCase(direction))
			{
				mapView.baiduMap.setMapStatus(MapStatusUpdateFactory
						.zoomTo(mapStatus.zoom - 1));
				if (mapView.levelChangeListener != null) {
					mapView.levelChangeListener.onBoundsChanged(mapStatus.zoom, mapStatus.zoom-1,
							mapView.minZoom, mapView.maxZoom);
				}
			}
			// This runs for any non-empty tag, even one that matches neither direction.
			if (mapView.centreLocked) {
				mapView.requestDeviceInfo();
			}
		}

	}

}
