package com.esri.android.map.ags;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Legend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * A layer within an ArcGIS service.
 */
public class ArcGISLayerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	int id;
	String name;

	/**
	 * Both are 0 unless set from JSON or through the package setters.
	 */
	double minScale = 0;
	double maxScale = 0;

	/**
	 * Container to collect sub layers
	 */
	final ArrayList<ArcGISLayerInfo> layers = new ArrayList<ArcGISLayerInfo>();

	/**
	 * Default layer visibility.
	 */
	boolean visible;

	/**
	 * Whether this layer should display legend or not
	 */
	boolean showLegend = true;

	/**
	 * Parent layer.
	 */
	ArcGISLayerInfo parentLayer;

	/**
	 * Legend of this layer.
	 */
	List<Legend> legend;

	/**
	 * LayerServiceInfo associated with the layer
	 */
	LayerServiceInfo layerServiceInfo;

	/**
	 * Set only from the layerType JSON key. No constructor sets it.
	 */
	String layerType;

	/**
	 * Used by fromJson, which fills the fields afterwards.
	 */
	public ArcGISLayerInfo() {
	}

	public ArcGISLayerInfo(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public ArcGISLayerInfo(String name, int id, ArcGISLayerInfo parent) {
		this.name = name;
		this.id = id;
		this.parentLayer = parent;
	}

	// Returns the showLegend flag of the topmost ancestor
	private boolean isShowLegendInherited(ArcGISLayerInfo li) {
		// Recurses up to the topmost ancestor and returns only that ancestor's flag. Flags of
		// intermediate parents are not consulted.
		return li.getParentLayer() != null ? isShowLegendInherited(li
				.getParentLayer()) : li.showLegend;
	}

	/** Parses a layer info from JSON. */
	public static ArcGISLayerInfo fromJson(JsonParser jsonParser)
			throws JsonParseException, IOException {

		ArcGISLayerInfo layerInfo = null;

		// Returns null, not an empty info, when the current token does not start an object.
		if (!GeometryJsonUtils.isStartObject(jsonParser)) {
			// Not a JSON object
			return layerInfo;
		}

		layerInfo = new ArcGISLayerInfo();

		// Loops until END_OBJECT. Keys other than those listed all go to the final branch.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String n = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("layerId".equals(n))
				layerInfo.id = jsonParser.getIntValue();
			else if ("layerName".equals(n))
				layerInfo.name = jsonParser.getText();
			else if ("layerType".equals(n))
				layerInfo.layerType = jsonParser.getText();
			else if ("minScale".equals(n))
				layerInfo.minScale = jsonParser.getDoubleValue();
			else if ("maxScale".equals(n))
				layerInfo.maxScale = jsonParser.getDoubleValue();
			else if ("legend".equals(n)) {
				List<Legend> legend = new ArrayList<Legend>();
				// If the legend value is not an array, the layer still gets an empty, non-null
				// legend list.
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
					while (jsonParser.nextToken() != JsonToken.END_ARRAY)
						legend.add(Legend.fromJson(jsonParser));
				layerInfo.setLegend(legend);
			} else {
				jsonParser.skipChildren();
			}
		}

		return layerInfo;
	}

	void setMinScale(double minScale) {
		this.minScale = minScale;
	}

	// Package private set
	void addLayer(ArcGISLayerInfo layerInfo) {
		layers.add(layerInfo);
	}

	void setMaxScale(double maxScale) {
		this.maxScale = maxScale;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the LayerServiceInfo associated with the layer
	 */
	public LayerServiceInfo getLayerServiceInfo() {
		return layerServiceInfo;
	}

	/**
	 * @return the layers
	 */
	public ArcGISLayerInfo[] getLayers() {
		// layers is final and initialized, so this never returns null. The result is a new array,
		// and changing it does not change this layer.
		return layers == null ? null : layers.toArray(new ArcGISLayerInfo[0]);
	}

	/**
	 * Gets the legend of the layer.
	 * 
	 * @return Returns the legend of the layer
	 */
	public List<Legend> getLegend() {
		return legend;
	}

	/**
	 * @return the maxScale
	 */
	public double getMaxScale() {
		return maxScale;
	}

	/**
	 * @return the minScale
	 */
	public double getMinScale() {
		return minScale;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * get associated parent layer info.
	 * 
	 * @return Returns the associated parent layer info of the current layer info
	 */
	public ArcGISLayerInfo getParentLayer() {
		return parentLayer;
	}

	/**
	 * If the legend of the layer should be displayed
	 * 
	 * @return show legend or not
	 */
	public boolean isShowLegend() {
		// Uses the non-short-circuit & operator. The result is true only when both this layer and
		// its topmost ancestor allow the legend.
		return getParentLayer() != null ? isShowLegendInherited(getParentLayer())
				& showLegend
				: showLegend;
	}

	/**
	 * @return whether the layer is visible by default
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets the legend of the layer.
	 * 
	 * @param legend
	 *            : The new legend of the layer.
	 */
	public void setLegend(List<Legend> legend) {
		this.legend = legend;
	}

	/**
	 * @param visible
	 *            : sets whether the layer is visible by default
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("ArcGISLayerInfo [");
		buf.append("name=");
		buf.append(this.name);
		buf.append(", id=");
		buf.append(this.id);
		buf.append(", visible=");
		buf.append(this.visible);
		buf.append(", minScale=");
		buf.append(this.minScale);
		buf.append(", maxScale=");
		buf.append(this.maxScale);
		// Prints this layer's own flag, not the inherited result of isShowLegend.
		buf.append(",isShowLegend=");
		buf.append(this.showLegend);
		buf.append("]");

		return buf.toString();
	}
}
