// Stand-in for the ArcGIS runtime's com.esri.android.map.MapOptions: the basemap type, centre and
// zoom level a MapView starts from (MapView.addBaseMapLayers / applyMapOptions read the fields).
package com.esri.android.map;

import java.util.Locale;

public class MapOptions {

	/** Basemap types; every type but OSM is drawn from the tiled map services of getUrls(). */
	public enum MapType {
		TOPO("https://services.arcgisonline.com/ArcGIS/rest/services/World_Topo_Map/MapServer"),
		STREETS("https://services.arcgisonline.com/ArcGIS/rest/services/World_Street_Map/MapServer"),
		SATELLITE("https://services.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer"),
		GRAY("https://services.arcgisonline.com/ArcGIS/rest/services/Canvas/World_Light_Gray_Base/MapServer"),
		OSM();

		private final String[] urls;

		MapType(String... urls) {
			this.urls = urls;
		}

		public String[] getUrls() {
			return urls.clone();
		}

		/** The type named by text, ignoring case; TOPO when the text names none. */
		public static MapType fromString(String text) {
			if (text != null) {
				String key = text.trim().toUpperCase(Locale.US);
				for (MapType t : values()) {
					if (t.name().equals(key)) {
						return t;
					}
				}
			}
			return TOPO;
		}
	}

	MapType mapType;
	double latitude = Double.NaN;
	double longitude = Double.NaN;
	int zoomLevel = -1;
	/** True until a centre and zoom level have both been given. */
	boolean ignoreCenterAndZoom = true;

	public MapOptions(MapType mapType) {
		this.mapType = mapType;
	}


	public void setCenter(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		updateIgnore();
	}

	public void setZoom(int zoomLevel) {
		this.zoomLevel = zoomLevel;
		updateIgnore();
	}

	private void updateIgnore() {
		ignoreCenterAndZoom = Double.isNaN(latitude) || Double.isNaN(longitude) || zoomLevel < 0;
	}

}
