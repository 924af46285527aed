/*
 * Holds one WMS layer's name, title, legend address, extent, spatial reference and child entries.
 * Package-level setters fill it in, and public getters expose it. Equality and hashing use only
 * the sub-layers, name and title. The legend image is fetched only when requested.
 */
package com.esri.android.map.ogc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.ServiceRequest;

import java.util.List;
import java.util.Map;

public class WMSLayerInfo {
	private List<WMSLayerInfo> subLayers = null;
	private String name = null;
	private String title = null;
	private String legendUrl = null;
	private Envelope extent = null;
	private SpatialReference spatialReference = null;

	/**
	 * Package-private, so only code in this package can create entries; every field starts as
	 * null.
	 */
	WMSLayerInfo() {
	}
	void setExtent(Envelope extent) {
		this.extent = extent;
	}

	void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	void setName(String name) {
		this.name = name;
	}

	void setSubLayers(List<WMSLayerInfo> subLayers) {
		this.subLayers = subLayers;
	}

	void setTitle(String title) {
		this.title = title;
	}

	void setLegendUrl(String legendUrl) {
		this.legendUrl = legendUrl;
	}

	/**
	 * Extent, legend address and spatial reference are ignored here, so two entries differing only
	 * in those compare equal. The sub-layer lists are compared element by element through this
	 * same method.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof WMSLayerInfo))
			return false;
		WMSLayerInfo other = (WMSLayerInfo) obj;
		if (subLayers == null) {
			if (other.subLayers != null)
				return false;
		} else if (!subLayers.equals(other.subLayers))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		return true;
	}

	public Envelope getExtent() {
		return extent;
	}
	
	public String getLegendURL() {
		return legendUrl;
	}
	
	public String getName() {
		return name;
	}
	
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}
	
	public List<WMSLayerInfo> getSubLayers() {
		return subLayers;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Uses the same three fields as equals so equal entries hash alike; with all three null the
	 * result is 31 * (31 * (31 * 1)) = 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((subLayers == null) ? 0 : subLayers.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		return result;
	}
	
	public Bitmap retrieveLegendImage(){
		Bitmap bm = null;
		// A null or empty legend address returns null without any request.
		if(legendUrl != null && legendUrl.length() != 0){
			try{
				
				// The request runs on the calling thread. Any fetch or decode failure becomes a
				// RuntimeException without the original cause.
				byte[] content = ServiceRequest.fetchBytes(legendUrl, (Map<String,String>)null);
				bm = BitmapFactory.decodeByteArray(content, 0, content.length);
			}catch(Exception e){
				throw new RuntimeException("Fails to retrive legend image");
			}
		}
		return bm;
	}
}
