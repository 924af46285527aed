/*
 * Reads a basemap title and its layer list from a JSON stream. fromJson walks the fields of an
 * object whose start token the caller has already reached. It passes each basemap layer to
 * WebMapLayer.fromJson and marks it as a base layer. It then copies the basemap title onto layers
 * whose title is blank.
 */
package com.esri.core.portal;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Provides a BaseMap object.
 */
public class BaseMap {
	
	String title;
	final ArrayList<WebMapLayer> baseMapLayers = new ArrayList<WebMapLayer>();

	protected BaseMap() {
	}
	
	public static BaseMap fromJson(JsonParser parser) throws PortalException {
		try{
			BaseMap baseMap = new BaseMap();
			// Each pass reads a field name and then steps onto its value. skipChildren consumes
			// unknown fields and non-array layer values, so the loop always lands on the next
			// field name.
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = parser.getCurrentName();
				parser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
	            if ("title".equals(fieldName)) {
	            	baseMap.title = parser.getText();
	            } else if ("baseMapLayers".equals(fieldName)) {
	            	if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
	            		while (parser.nextToken() != JsonToken.END_ARRAY) {
	            			WebMapLayer lyr = WebMapLayer.fromJson(parser);
	            			lyr.mIsBaseLayer = true;
	            			baseMap.baseMapLayers.add(lyr);
	            		}
	            	} else {
	            		parser.skipChildren();
	            	}
	            } else {
	            	parser.skipChildren();
	            }
			}
			if(baseMap.title != null && baseMap.title.trim().length()!=0 && 
					baseMap.baseMapLayers!=null && baseMap.baseMapLayers.size() > 0) {
				for (WebMapLayer layer : baseMap.baseMapLayers) {
					// Only non-null titles made of whitespace take the basemap title. Null titles
					// stay null, and nothing changes when the basemap title is itself blank.
					if(layer.title!=null && layer.title.trim().length()==0){
						layer.title = baseMap.title;
					}
				}
			}
			return baseMap;
		}catch (Exception ex)
		{
			// Any failure, including parse errors from a layer, is wrapped in PortalException.
			throw new PortalException("Unable to construct a BaseMap", ex);//$NON-NLS-1$
		}
	}

	/**
	 * Returns the internal list, so a caller's changes alter this basemap.
	 */
	public List<WebMapLayer> getBaseMapLayers(){
		return this.baseMapLayers;
	}
	
	public String getTitle(){
		return this.title;
	}
}
