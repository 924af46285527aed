/*
 * Holds either a base map or a pair of explicit layer lists that a web map load uses in place of
 * its own basemap; null lists become empty lists so callers never need null checks.
 */
package com.esri.android.map;

import com.esri.core.portal.BaseMap;

import java.util.Collections;
import java.util.List;

class LayerSet {
	private final BaseMap baseMap;
	private final List<Layer> layers;
	private final List<Layer> extraLayers;
	
	public LayerSet(BaseMap baseMap) {
		this.baseMap = baseMap;
		this.layers = Collections.emptyList();
		this.extraLayers = Collections.emptyList();
	}
	
	public LayerSet(List<Layer> layers, List<Layer> extraLayers) {
		this.baseMap = null;
		this.layers = layers == null ? Collections.<Layer>emptyList() : layers;
		this.extraLayers = extraLayers == null ? Collections.<Layer>emptyList() : extraLayers;
	}
	
	public BaseMap getBaseMap() {
		return baseMap;
	}
	
	public List<Layer> getLayers() {
		return this.layers;
	}
	
	public List<Layer> getExtraLayers() {
		return this.extraLayers;
	}
	
	public boolean hasLayers() {
		// True when either list has entries; a set built from a base map alone always reports
		// false, which sends loading down the base map path.
		return false == this.layers.isEmpty() || false == this.extraLayers.isEmpty(); 
	}
}
