// Stand-in for the ArcGIS runtime's com.esri.android.map.WebMapLayerBuilder: makes the map layers
// a web map's layer entries describe, and lets the web map listener supply credentials when a
// layer's service refuses the request (through WebMapErrorHandler).
package com.esri.android.map;

import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.ags.ArcGISImageServiceLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.map.event.MapLoadAction;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.android.map.osm.OpenStreetMapLayer;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;

import java.util.ArrayList;
import java.util.List;

class WebMapLayerBuilder implements WebMapLayerLoader {

	final WebMap webMap;
	final MapView mapView;
	final Portal portal;
	final OnWebMapLoadListener listener;
	private final WebMapErrorHandler errorHandler;

	WebMapLayerBuilder(WebMap webMap, MapView mapView, Portal portal, OnWebMapLoadListener listener) {
		this.webMap = webMap;
		this.mapView = mapView;
		this.portal = portal;
		this.listener = listener;
		this.errorHandler = new WebMapErrorHandler(this);
	}

	/** One layer per entry that names a kind of layer this runtime can make, in the given order. */
	List<Layer> buildLayers(List<WebMapLayer> webMapLayers) {
		List<Layer> layers = new ArrayList<Layer>();
		for (WebMapLayer info : webMapLayers) {
			Layer layer = createLayer(info);
			if (layer != null) {
				layer.bindWebMapLayer(this, info);
				layers.add(layer);
			} else {
				errorHandler.onWebMapLoadError(mapView, webMap, info, null,
						new UnsupportedOperationException("Unsupported web map layer type: " + info.getType()), null);
			}
		}
		return layers;
	}

	List<Layer> createLayers(List<WebMapLayer> webMapLayers) {
		return buildLayers(webMapLayers);
	}

	private Layer createLayer(WebMapLayer info) {
		String url = info.getUrl();
		WebMapLayer.Type type = info.getType();
		if (type == WebMapLayer.Type.OPEN_STREET_MAP) {
			return new OpenStreetMapLayer();
		}
		if (type != WebMapLayer.Type.ARCGIS || url == null) {
			return null;
		}
		UserCredentials credentials = AuthContextCredentials.forUrl(url);
		if (url.contains("/FeatureServer") || url.matches(".*/MapServer/\\d+/?$")) {
			return new ArcGISFeatureLayer(url, ArcGISFeatureLayer.MODE.ONDEMAND, credentials);
		}
		if (url.contains("/ImageServer")) {
			return new ArcGISImageServiceLayer(url, null, credentials);
		}
		if (info.mIsBaseLayer) {
			return new ArcGISTiledMapServiceLayer(url, credentials);
		}
		return new ArcGISDynamicMapServiceLayer(url, info.getVisibleLayers(), credentials);
	}

	/**
	 * Runs the task; when it fails, the listener may answer with credentials to try again with.
	 */
	@Override
	public LoadResult loadServiceInfo(ServiceTask<?> task, Layer layer, WebMapLayer webMapLayer) throws Exception {
		while (true) {
			try {
				Object result = task.execute();
				return new LoadResult(result, task.getCredentials());
			} catch (Exception e) {
				MapLoadAction<UserCredentials> action = errorHandler.onWebMapLoadError(mapView, webMap, webMapLayer,
						layer, e, task.getCredentials());
				if (action == null || action.getAction() != MapLoadAction.Action.CONTINUE_OPEN_WITH_THE_PARAMETER
						|| action.getParameter() == null || action.getParameter() == task.getCredentials()) {
					throw e;
				}
				task.setCredentials(action.getParameter());
			}
		}
	}

	@Override
	public void invokeOnWebMapLoadListener(WebMapLayer webMapLayer, Layer layer, UserCredentials credentials) {
		errorHandler.onWebMapLayerAdd(mapView, webMap, webMapLayer, layer, credentials);
	}

	/** The credentials already cached for a service URL, if any. */
	private static final class AuthContextCredentials {
		static UserCredentials forUrl(String url) {
			synchronized (com.esri.core.internal.io.handler.AuthContext.credentialCache) {
				return com.esri.core.internal.io.handler.AuthContext.credentialCache.get(url);
			}
		}
	}
}
