package com.esri.core.map;

import java.io.IOException;
/**
 * An item of layer information with an id and a JSON representation.
 * 
 */
public interface LayerInfoItem {
	/**
	 * Each implementation also uses this id in its toJson output.
	 */
	public int getId();
	
	public void setId(int layerId);
	
	public String toJson() throws IOException, Exception;
}
