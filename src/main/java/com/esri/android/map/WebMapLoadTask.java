/*
 * Builds a web map's layers on a worker thread and adds them to the map view on the UI thread.
 * Layers are ordered base, then operational, then reference or extra: when the supplied LayerSet
 * has layers, its main list replaces the basemap and its extra list replaces the reference layers;
 * otherwise the set's base map, or the web map's own, is split into base and reference layers and
 * built. Every layer except the operational ones is flagged as a web map base layer.
 */
package com.esri.android.map;

import android.os.AsyncTask;
import android.util.Log;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.core.portal.BaseMap;
import com.esri.core.portal.Portal;
import com.esri.core.portal.PortalItem;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;

import java.util.ArrayList;
import java.util.List;

class WebMapLoadTask extends AsyncTask<WebMap, Void, List<Layer>> {
	private final OnWebMapLoadListener listener;
	private final MapView mapView;
	private final LayerSet layerSet;
	
	public WebMapLoadTask(MapView mapView, LayerSet layerSet, OnWebMapLoadListener listener) {
		this.listener = listener;
		this.mapView = mapView;
		this.layerSet = layerSet;
	}
	
	protected List<Layer> loadLayers(WebMap... webMapSet) {
		final List<Layer> retLayers = new ArrayList<Layer>();

		try {
			// Only the first web map is used; a null array or null first element gives an empty
			// list, while an empty array throws and goes to the map view's error handler.
			final WebMap webMap = webMapSet == null ? null : webMapSet[0];
			
			if (webMap == null) {
				return retLayers;
			}

			final PortalItem portalItem = webMap.getInfo();
			// A missing portal item gives the builder a null portal.
			final Portal portal = portalItem != null ? portalItem.getPortal() : null;
			final WebMapLayerBuilder layerBuilder = new WebMapLayerBuilder(webMap, mapView, portal, listener);
			// Filled during the basemap split but built only after the operational layers, so they
			// are added after them.
			final List<WebMapLayer> referenceLayers = new ArrayList<WebMapLayer>();

			if (layerSet != null && layerSet.hasLayers()) {
				retLayers.addAll(layerSet.getLayers());

				for (Layer layer : layerSet.getLayers()) {
					layer.setWebMapBaselayer(true);
				}
			} else {
				// A LayerSet holding only a base map overrides the web map's own basemap.
				BaseMap baseMap = layerSet == null ? null : layerSet.getBaseMap();
				if (baseMap == null) {
					baseMap = webMap.getBaseMap();
				}
				if (baseMap != null) {
					if (baseMap != null && baseMap.getBaseMapLayers() != null && false == baseMap.getBaseMapLayers().isEmpty()) {
						final List<WebMapLayer> defaultLayers = new ArrayList<WebMapLayer>();
						
						for (WebMapLayer layerInfo : baseMap.getBaseMapLayers()) {
							if (layerInfo.isReference()) {
								referenceLayers.add(layerInfo);
							} else {
								defaultLayers.add(layerInfo);
							}
						}	
						
						List<Layer> baseLayers = layerBuilder.buildLayers(defaultLayers);
						retLayers.addAll(baseLayers);
						
						for (Layer layer : baseLayers) {
							layer.setWebMapBaselayer(true);
						}
					}
				}
			}

			// add operational layers
			retLayers.addAll(layerBuilder.buildLayers(webMap.getOperationalLayers()));
			
			// Same test as above, so extra layers and reference layers never both appear.
			if (layerSet != null && layerSet.hasLayers()) {
				retLayers.addAll(layerSet.getExtraLayers());
				
				for (Layer layer : layerSet.getExtraLayers()) {
					layer.setWebMapBaselayer(true);
				}
			} else {
				// add reference layers
				List<Layer> referenceList = layerBuilder.buildLayers(referenceLayers);
				retLayers.addAll(referenceList);
				
				for (Layer layer : referenceList) {
					layer.setWebMapBaselayer(true);
				}
			}
		} catch (UnsupportedOperationException ex) {
			// Unsupported content is reported as status -3001 rather than through the general
			// error path; layers collected so far are still returned.
			mapView.dispatchStatus(OnStatusChangedListener.STATUS.fromInt(-3001));
			Log.e("ArcGIS", "Unsupported WebMap content.", ex);
		} catch (Throwable throwable) {
			mapView.onWebMapLoadError(throwable);
		}

		return retLayers;
	}
	
	protected void addLayers(List<Layer> layers) {
		// Runs on the UI thread via onPostExecute; null entries are skipped.
		super.onPostExecute(layers);

		if (mapView != null) {
			for (Layer layer : layers) {
				if (layer != null) {
					mapView.addLayer(layer);
				}
			}
		}
	}
	
	@Override
	protected List<Layer> doInBackground(WebMap... webMapSet) {
		return loadLayers(webMapSet);
	}
	
    @Override
    protected void onPostExecute(List<Layer> layers) {
    	addLayers(layers);
    }
}
