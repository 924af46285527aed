package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.tasks.ags.LayerServiceInfoTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.portal.WebMapPopupInfo;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
/**
 * Similar to WebMapPopupInfo, except it also incorporates the LayerServiceInfo.
 */
public class ArcGISPopupInfo extends PopupInfo {
	/**
	 * Set by setLayer or fetchLayerInfo. While it is null, most getters return null, getLayerId
	 * returns -1 and isHasAttachments returns true.
	 */
	LayerServiceInfo layerServiceInfo;
	boolean webMapFeatureCollection = false;
	String layerUrl;

	public ArcGISPopupInfo(PopupInfo compoundPopupInfo) {
		super(compoundPopupInfo);
	}

	public ArcGISPopupInfo(WebMapPopupInfo webMapPopupInfo) {
		super(webMapPopupInfo.getPopupInfo());
		layerUrl = webMapPopupInfo.getLayerUrl();
	}

	/**
	 * Returns a <code>Symbol</code> object from Graphic Attributes. If valid
	 * attributes field names and valid attributes values are set in Graphics, it
	 * returns corresponding symbol. Otherwise, returns null.
	 * 
	 * @param graphic
	 * @return Returns Symbol object with values set during method invocation
	 */
	public Symbol createSymbolFromGraphic(Graphic graphic) {
		Symbol symbol = null;
		Renderer renderer = getRenderer();

		// Stays null when there is no renderer or no graphic.
		if (renderer != null && graphic != null)
			symbol = renderer.getSymbol(graphic);

		return symbol;
	}

	/**
	 * Returns a <code>Symbol</code> object from FeatureTemplate Prototype
	 * Attributes. If valid attributes field names and valid attributes values
	 * are set in FeatureTemplate Prototype, it returns corresponding symbol.
	 * Otherwise, returns null.
	 * 
	 * @param featureTemplate
	 * @return Returns Symbol object with values set during method invocation
	 */
	public Symbol createSymbolFromTemplate(FeatureTemplate featureTemplate) {
		// A temporary graphic built around the template prototype is handed to the renderer. A
		// null template throws NullPointerException.
		return createSymbolFromGraphic(new Graphic(null, null, featureTemplate
				.getPrototype()));
	}

	/**
	 * Fetches the associated layer info.
	 * 
	 * @param layerURL
	 * @param credentials
	 * @throws EOFException
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 * @throws JsonMappingException
	 * @throws JsonParseException
	 * 
	 * @deprecated
	 */
	@Deprecated
	public void fetchLayerInfo(String layerURL, UserCredentials credentials)
			throws EOFException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			JsonParseException, JsonMappingException, IOException, Exception {
		LayerServiceInfoTask layerServiceInfoTask = new LayerServiceInfoTask(
				layerURL, credentials);
		// Replaces any existing layer info with whatever the task returns.
		layerServiceInfo = layerServiceInfoTask.fetchLayerServiceInfo();
	}

	/**
	 * Returns a display field associated with this Popup object.
	 * 
	 * @return Returns associated DisplayField
	 */
	public String getDisplayField() {
		return null == layerServiceInfo ? null : layerServiceInfo
				.getDisplayField();
	}

	/**
	 * Returns an <code>EditFieldsInfo</code> object on this Popup object.
	 * 
	 * @return Returns associated EditFieldsInfo object
	 */
	public EditFieldsInfo getEditFieldsInfo() {
		return null == layerServiceInfo ? null : layerServiceInfo
				.getEditFieldsInfo();
	}

	/**
	 * Returns a <code>Field</code> specified with name parameter.
	 * 
	 * @param name
	 * @return Returns associated Field object specified with name.
	 */
	public Field getField(String name) {
		// The name is lower-cased before the lookup. A null name throws only when layer info is
		// set.
		return null == layerServiceInfo ? null : layerServiceInfo
				.getField(name.toLowerCase());
	}

	/**
	 * Returns an array of <code>Field</code>.
	 * 
	 * @return Returns array of Field assigned to this Popup
	 */
	public Field[] getFields() {
		return null == layerServiceInfo ? null : layerServiceInfo.getFields();
	}

	/**
	 * Returns a <code>com.esri.core.geometry.Geometry.Type</code> representing
	 * the geometry type of this layer/feature service.
	 * 
	 * @return Returns the Geometry.Type of the geometry field of this object
	 */
	public Geometry.Type getGeometryType() {
		return null == layerServiceInfo ? null : layerServiceInfo
				.getGeometryType();
	}

	/**
	 * Returns the layer id associated with this object. -1 indicates unknown
	 * layer ID.
	 * 
	 * @return Returns layer id associated with this object; -1 indicates
	 *         unknown layer Id.
	 */
	public int getLayerId() {
		return null == layerServiceInfo ? -1 : layerServiceInfo.getId();
	}

	/**
	 * Returns the name of the Layer associated with this popup.
	 * 
	 * @return Returns the name of the associated Layer
	 */
	public String getLayerName() {
		return null == layerServiceInfo ? null : layerServiceInfo.getName();
	}

	/**
	 * Returns the URL of the Layer associated with this popup.
	 * 
	 * @return Returns the URL of the associated Layer
	 */
	public String getLayerUrl() {
		return null == layerServiceInfo ? null : layerServiceInfo.getURL();
	}

	/**
	 * Returns object ID field name of this popup, null if not available
	 * 
	 * @return Returns the objectID field of the Layer associated with this
	 *         popup, or null if not available
	 */
	public String getObjectIdField() {
		return null == layerServiceInfo ? null : layerServiceInfo
				.getObjectIdField();
	}

	/**
	 * Returns a <code>Renderer</code> object
	 * 
	 * @return Returns the Renderer object associated with this Popup, or null
	 *         if not available.
	 */
	public Renderer getRenderer() {
		Renderer renderer = null;
		// The renderer is read a second time inside the try. A ClassCastException from that read
		// is logged, and the method returns null.
		if (layerServiceInfo != null
				&& layerServiceInfo.getDrawingInfo() != null
				&& layerServiceInfo.getDrawingInfo().getRenderer() != null) {
			try {
				renderer = layerServiceInfo.getDrawingInfo().getRenderer();
			} catch (ClassCastException cce) {
				Log.e("ArcGIS", "The symbol cannot be created.", cce);
			}
		}
		return renderer;
	}

	/**
	 * Returns FeatureType object on given subtype name.
	 * 
	 * @param name
	 * @return Returns associated FeatureType for specified subtype name
	 */
	public FeatureType getType(String name) {
		return null == layerServiceInfo ? null : layerServiceInfo
				.getSubType(name);
	}

	/**
	 * Returns type ID field name of this layer/feature service. null if not
	 * available.
	 * 
	 * @return Returns type ID of this layer/feature service or null if not
	 *         valued
	 */
	public String getTypeIdField() {
		return null == layerServiceInfo ? null : layerServiceInfo
				.getTypeIdField();
	}

	/**
	 * Returns an array of <code>FeatureType</code>.
	 * 
	 * @return Returns an array of all existing FeatureType objects in this
	 *         layer/feature service.
	 */
	public FeatureType[] getTypes() {
		FeatureType[] subTypes = null;

		if (layerServiceInfo != null && layerServiceInfo.getSubTypes() != null) {
			// Returns a new array, so callers cannot rearrange the stored subtypes. The
			// FeatureType elements themselves are the same objects.
			subTypes = new FeatureType[layerServiceInfo.getSubTypes().length];
			System.arraycopy(layerServiceInfo.getSubTypes(), 0, subTypes, 0,
					layerServiceInfo.getSubTypes().length);
		}

		return subTypes;
	}

	/**
	 * Returns a flag indicating whether or not this feature service supports
	 * attachment
	 * 
	 * @return Returns true if this layer or feature service has attachments
	 *         associated with it or no layer is set, otherwise returns false.
	 */
	public boolean isHasAttachments() {
		// Defaults to true when there is no layer info, unlike the other getters, which return
		// null or -1.
		return null == layerServiceInfo ? true : layerServiceInfo
				.isHasAttachments();
	}

	/**
	 * Returns a Boolean flag indicating whether this popup object represents a
	 * WebMap feature collection.
	 * 
	 * @return Returns true if this popup is a feature collection that was used
	 *         to construct a webmap
	 */
	public boolean isWebMapFeatureCollection() {
		return webMapFeatureCollection;
	}

	/**
	 * Sets the LayerServiceInfo object
	 * 
	 * @param layer
	 */
	public void setLayer(LayerServiceInfo layer) {
		this.layerServiceInfo = layer;
	}

	/**
	 * Sets Boolean flag indicating whether or not this popup object is a webmap
	 * feature collection
	 * 
	 * @param webMapFeatureCollection
	 */
	public void setWebMapFeatureCollection(boolean webMapFeatureCollection) {
		this.webMapFeatureCollection = webMapFeatureCollection;
	}
}
