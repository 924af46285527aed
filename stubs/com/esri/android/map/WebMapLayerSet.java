// Stand-in for the ArcGIS runtime's com.esri.android.map.WebMapLayerSet: a basemap whose layers
// have been made (MapView.switchBaseMap), with the index of each layer in the set.
package com.esri.android.map;

import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.core.portal.BaseMap;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMapLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WebMapLayerSet extends BaseMap {

	private final BaseMap source;
	private final Portal portal;
	private final List<Layer> basemaps = new ArrayList<Layer>();
	private final List<Layer> editableLayers = new ArrayList<Layer>();
	private final Map<Layer, Integer> layerIndices = new LinkedHashMap<Layer, Integer>();

	private WebMapLayerSet(BaseMap source, Portal portal) {
		this.source = source;
		this.portal = portal;
	}

	static WebMapLayerSet fromEnumeratedLayerSet(BaseMap baseMap, Portal portal) {
		return new WebMapLayerSet(baseMap, portal);
	}

	/** Makes the layers of the set's basemap entries; reference layers are left out. */
	static void createLayers(WebMapLayerSet set) {
		set.basemaps.clear();
		set.editableLayers.clear();
		set.layerIndices.clear();
		List<WebMapLayer> entries = new ArrayList<WebMapLayer>();
		if (set.source != null && set.source.getBaseMapLayers() != null) {
			for (WebMapLayer info : set.source.getBaseMapLayers()) {
				if (!info.isReference()) {
					entries.add(info);
				}
			}
		}
		WebMapLayerBuilder builder = new WebMapLayerBuilder(null, null, set.portal, null);
		for (Layer layer : builder.createLayers(entries)) {
			set.layerIndices.put(layer, set.basemaps.size());
			set.basemaps.add(layer);
			layer.setWebMapBaselayer(true);
			if (layer instanceof ArcGISFeatureLayer) {
				set.editableLayers.add(layer);
			}
		}
	}

	@Override
	public List<WebMapLayer> getBaseMapLayers() {
		return source != null ? source.getBaseMapLayers() : super.getBaseMapLayers();
	}

	List<Layer> getBasemaps() {
		return Collections.unmodifiableList(basemaps);
	}

	List<Layer> getEditableLayers() {
		return Collections.unmodifiableList(editableLayers);
	}

	Map<Layer, Integer> getLayerIndicesMap() {
		return Collections.unmodifiableMap(layerIndices);
	}
}
