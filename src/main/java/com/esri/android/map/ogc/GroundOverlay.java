/*
 * Holds one KML ground overlay as a MapImage, plus its numeric overlay id, which KMLLayer matches
 * to find the overlay's image layer, and a settable icon URL string.
 */
package com.esri.android.map.ogc;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

class GroundOverlay extends MapImage
{
	int overlayId;
	String iconUrl;

	public GroundOverlay(String url, Envelope extent, SpatialReference spatialReference, int overlayId)
	{
		super(url, extent, spatialReference);
		this.overlayId = overlayId;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}
	
	int getOverlayId(){
		return overlayId;
	}
	
	public String getIconUrl(){
		return iconUrl;
	}
	 
}
