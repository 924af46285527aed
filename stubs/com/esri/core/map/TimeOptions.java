// Stand-in for the ArcGIS runtime's com.esri.core.map.TimeOptions: how a layer of a dynamic map
// service applies the map's time extent, written as a layerTimeOptions entry.
package com.esri.core.map;

public class TimeOptions {

	private boolean useTime = true;
	private boolean timeDataCumulative;
	private int timeOffset;

	public String toJson() {
		return "{\"useTime\":" + useTime + ",\"timeDataCumulative\":" + timeDataCumulative
				+ ",\"timeOffset\":" + timeOffset + "}";
	}
}
