package com.esri.android.map.popup;

import java.util.Map;

/**
 * An interface defining method which an implementer of a PopupView should have 
 * 
 * 
 */
public interface AttributeView {
	
	/**
	 * To indicate if the attribute values are modified.
	 * @return
	 */
	public boolean isAttributesUpdated();
	/**
	 * 
	 * @return Updated Attributes values in a map
	 */
	public Map<String, Object> getUpdatedAttributes();
}
