/*
 * Sits between web map layer loading and the listener held by the owning builder: layer-added
 * events pass straight through, while load errors are answered from a shared credential cache
 * where possible. On an error it first checks federation against the web map's portal, then trims
 * the layer URL to its service root and looks up cached credentials for that root and for a
 * shorter scheme, host and first segment prefix. Only when neither gives new credentials is the
 * listener asked, repeatedly, and what it returns is registered and cached under both keys.
 */
package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.event.MapLoadAction;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listening the event of loading a layer of a WebMap. Handle credentials and find out whether or not a layer is federated.
 */
class WebMapErrorHandler implements OnWebMapLoadListener {
	/**
	 * This flag records whether the layer being handled is federated, so its error goes straight
	 * to the listener with no credential lookup.
	 */
	final WebMapLayerBuilder owner;
	boolean federated;
	/**
	 * Credentials most recently offered or accepted; a cache hit identical to this object is
	 * skipped, so the same cached credential is not handed back again after it has failed.
	 */
	UserCredentials lastCredentials;
	
	WebMapErrorHandler(WebMapLayerBuilder owner) {
		this.owner = owner;
		this.federated = false;
		this.lastCredentials = null;
	}
	
	@Override
	public void onWebMapLayerAdd(MapView mapView, WebMap webMap, WebMapLayer layerInfo,
			Layer layer, UserCredentials userCredentials) {
		// With no listener the event is dropped.
		if (owner.listener != null) {
			owner.listener.onWebMapLayerAdd(mapView, webMap, layerInfo, layer, userCredentials);
		}
	}

	@Override
	public MapLoadAction<UserCredentials> onWebMapLoadError(MapView mapView, WebMap webMap,
			WebMapLayer layerInfo, Layer layer, Throwable exception, UserCredentials userCredentials) {
		MapLoadAction<UserCredentials> ret = null;
		String serviceUrl;
		
		// If the web map info or portal is missing, the exception is only logged and federated
		// keeps its value from the previous call.
		try {
			Portal firstPortal = webMap.getInfo().getPortal();
			
			federated = layerInfo.isFederated(firstPortal.getUrl());
		} catch (Exception e) {
			Log.e("ArcGIS", "Failed to check the service owning system URL", e);
		}
		
		// With no listener the method returns null and the cache is never consulted.
		if (owner.listener != null) {
			// federated layers are passed to the listener without any credential lookup
			if (federated) {
				return owner.listener.onWebMapLoadError(mapView, webMap, layerInfo, layer, exception, userCredentials);
			}
			
			String fullUrl = layerInfo.getUrl();
			StringBuilder urlPart = new StringBuilder();
			
			int endIndex = fullUrl.indexOf("MapServer");
			
			if (endIndex > 0) {
				serviceUrl = urlPart.append(fullUrl.substring(0, endIndex)).append("MapServer").toString();
			} else if ((endIndex = fullUrl.indexOf("FeatureServer")) > 0) {
				serviceUrl = urlPart.append(fullUrl.substring(0, endIndex)).append("FeatureServer").toString();
			} else if ((endIndex = fullUrl.indexOf("ImageServer")) > 0) {
				serviceUrl = urlPart.append(fullUrl.substring(0, endIndex)).append("ImageServer").toString();
			} else {
				serviceUrl = fullUrl;
			}
			
			if (serviceUrl != null) {
				String commonUrl = null;
				
				// The cache stays locked for the whole lookup and prompt loop, so other threads
				// using it wait, including while the listener runs.
				synchronized (AuthContext.credentialCache) {
					UserCredentials cachedCredentials = AuthContext.credentialCache.get(serviceUrl);
					
					// Compared by identity: only a different credential object counts as new.
					if (cachedCredentials != null && cachedCredentials != lastCredentials) {
						lastCredentials = cachedCredentials;
						
						ret = new MapLoadAction<UserCredentials>(
								MapLoadAction.Action.CONTINUE_OPEN_WITH_THE_PARAMETER, cachedCredentials);
						
						return ret;
					}

					Pattern urlPattern = Pattern.compile("^https?://.+?/.+?/");
					Matcher urlMatcher = urlPattern.matcher(serviceUrl);
					
					if (urlMatcher.find()) {
						commonUrl = urlMatcher.group();
						cachedCredentials = AuthContext.credentialCache.get(commonUrl);
						
						if (cachedCredentials != null && cachedCredentials != lastCredentials) {
							lastCredentials = cachedCredentials;

							ret = new MapLoadAction<UserCredentials>(
									MapLoadAction.Action.CONTINUE_OPEN_WITH_THE_PARAMETER, cachedCredentials);
							
							return ret;
						}
					}
					
					// Keeps asking the listener until credentials are stored for the service key;
					// a null answer or any other action ends the loop and is returned as it is.
					while (AuthContext.credentialCache.get(serviceUrl) == null) {
						ret = owner.listener.onWebMapLoadError(mapView, webMap, layerInfo,
								layer, exception, userCredentials);
						
						if (ret != null && ret.getAction() == MapLoadAction.Action.CONTINUE_OPEN_WITH_THE_PARAMETER) {
							UserCredentials newCredentials = ret.getParameter();
							
							try {
								// If registration throws, the cache writes are skipped, the loop
								// condition stays true and the listener is asked again.
								AuthContext.putCredentials(serviceUrl, newCredentials);
							} catch (Exception e) {
								continue;
							}
							
							lastCredentials = newCredentials;
							// Writing the service key is what ends the loop; the prefix key lets
							// sibling services reuse the same credentials.
							AuthContext.credentialCache.put(serviceUrl, newCredentials);
							
							if (commonUrl != null) {
								AuthContext.credentialCache.put(commonUrl, newCredentials);
							}
						} else {
							break;
						}
					}
				}
			}
		}
		
		// Holds the listener's last answer, or null when the cached entry was already the last
		// credential tried.
		return ret;
	}
}
