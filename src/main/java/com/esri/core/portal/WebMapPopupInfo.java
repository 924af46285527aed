/*
 * Pairs a parsed PopupInfo with the URL of the layer it belongs to; fromJson fills only the popup
 * part, and the layer URL is set afterwards through setLayerUrl.
 */
package com.esri.core.portal;

import com.esri.core.map.popup.PopupInfo;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class WebMapPopupInfo {

	PopupInfo popupInfo;
	
	String layerUrl;
	
	WebMapPopupInfo() {
	}
	
	protected static WebMapPopupInfo fromJson(JsonParser jsonParser) throws PortalException {
		WebMapPopupInfo object = null;
		try {
			// Any other current token, such as a JSON null, makes this return null instead of
			// failing.
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				object = new WebMapPopupInfo();
				object.popupInfo = PopupInfo.fromJson(jsonParser);
			}
		} catch (Exception ex) {
			// Callers see every parse failure only as PortalException.
			throw new PortalException("Unable to construct a WebMapPopupInfo.", ex);
		}
		
		return object;
	}
	
	public String getLayerUrl() {
		return layerUrl;
	}
	
	public PopupInfo getPopupInfo() {
		return popupInfo;
	}
	
	public void setLayerUrl(String layerUrl) {
		this.layerUrl = layerUrl;
	}
	
	public void setPopupInfo(PopupInfo popupInfo) {
		this.popupInfo = popupInfo;
	}
}
