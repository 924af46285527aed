package com.esri.core.tasks.identify;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.identify.IdentifyParameters2;

import java.util.HashMap;
import java.util.Map;

/**
 * The input object that defines the parameters for an IdentifyTask.
 */
public class IdentifyParameters {

	/**
	 * Option for layer selection. Identify for all layers.
	 */
	public static final int ALL_LAYERS = 0;
	/**
	 * Option for layer selection. Identify only visible layers.
	 */
	public static final int VISIBLE_LAYERS = 1;
	/**
	 * Option for layer selection. Identify only the topmost layer.
	 */
	public static final int TOP_MOST_LAYER = 2;

	/**
	 * Holds every setting. Each getter and setter here reads or writes this one
	 * IdentifyParameters2, and no other state is kept in this class.
	 */
	IdentifyParameters2 _params = new IdentifyParameters2();

	/**
	 * Initializes a new instance of the IdentifyParameters class
	 */
	public IdentifyParameters() {
	}

	/**
	 * Initialize a new instance of the class.
	 * 
	 * @param geometry
	 *            a geometry to perform the identify operation.
	 * @param mapExtent
	 *            the current extent of the map.
	 * @param spatialReference
	 *            the spatial reference to use.
	 * @param layerIds
	 *            an array of layer IDs.
	 * @param mapWidth
	 *            the width of the map.
	 * @param mapHeight
	 *            the height of the map.
	 * @param dpi
	 *            the dpi.
	 * @param returnGeometry
	 *            returnGeometry value.
	 */
	public IdentifyParameters(Geometry geometry, Envelope mapExtent,
			SpatialReference spatialReference, int[] layerIds, int mapWidth,
			int mapHeight, int dpi, boolean returnGeometry) {
		// The field initializer has already built _params, so the setters below fill a fresh
		// IdentifyParameters2 on every construction.
		this();
		_params.setGeometry(geometry);
		_params.setMapExtent(mapExtent);
		_params.setLayerIds(layerIds);
		_params.setWidth(mapWidth);
		_params.setHeight(mapHeight);
		_params.setDpi(dpi);
		_params.setSpatialReference(spatialReference);
		_params.setReturnGeometry(returnGeometry);
	}

	/**
	 * Equality is delegated entirely to IdentifyParameters2, so two wrappers are equal exactly
	 * when their delegates are. hashCode uses the same field and must stay in step with this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// IdentifyParameters.
		if (getClass() != obj.getClass())
			return false;
		IdentifyParameters other = (IdentifyParameters) obj;
		if (_params == null) {
			if (other._params != null)
				return false;
		} else if (!_params.equals(other._params))
			return false;
		return true;
	}

	/**
	 * Gets the DPI setting for the current map display.
	 * 
	 * @return the DPI.
	 */
	public int getDPI() {
		return _params.getDpi();
	}

	/**
	 * Gets the input geometry, which defines the point or region of interest.
	 * 
	 * @return the input geometry.
	 */
	public Geometry getGeometry() {
		return _params.getGeometry();
	}

	/**
	 * Gets the layer definitions for any dynamic layers.
	 * 
	 * @return the layer definitions for any dynamic layers.
	 */
	public Map<String, String> getLayerDefs() {
		return _params.getLayerDefs();
	}

	/**
	 * Gets the layers to include in the operation.
	 * 
	 * @return the value must be one of the following: IdentifyParameters.
	 *         ALL_LAYERS, IdentifyParameters.VISIBLE_LAYERS, or
	 *         IdentifyParameters.TOP_MOST_LAYER.
	 */
	public int getLayerMode() {
		// Holds ALL_LAYERS, VISIBLE_LAYERS or TOP_MOST_LAYER only if callers kept to them, because
		// setLayerMode passes any int through without a range check.
		return _params.getLayerOption();
	}

	/**
	 * Gets an array of layer IDs to perform the identify operation on.
	 * 
	 * @return the layer IDs.
	 */
	public int[] getLayers() {
		return _params.getLayerIds();
	}

	/**
	 * Gets the current map extent. The mapExtent parameter specifies the
	 * visible region of the map.
	 * 
	 * @return the map extent.
	 */
	public Envelope getMapExtent() {
		return _params.getMapExtent();
	}

	/**
	 * Gets the height of the map when it is drawn.
	 * 
	 * @return the height.
	 */
	public int getMapHeight() {
		return _params.getHeight();
	}

	/**
	 * Gets the width of the map when it is drawn.
	 * 
	 * @return the width.
	 */
	public int getMapWidth() {
		return _params.getWidth();
	}

	/**
	 * Gets the maximum allowable offset used for generalization.
	 * 
	 * @return the maximum allowable offset, in units.
	 */
	public double getMaxAllowableOffset() {
		return _params.getMaxAllowableOffset();
	}

	/**
	 * Returns the delegate itself, not a copy. IdentifyTask hands this same object to
	 * IdentifyTask2 when it executes.
	 */
	IdentifyParameters2 getParams() {
		return _params;
	}

	/**
	 * Gets a value indicating whether geometry features should be returned.
	 * 
	 * @return true to return geometry.
	 */
	public boolean getReturnGeometry() {
		return _params.isReturnGeometry();
	}

	/**
	 * Gets the spatial reference for the geometry in the layers to be
	 * identified.
	 * 
	 * @return the spatial reference.
	 */
	public SpatialReference getSpatialReference() {
		return _params.getSpatialReference();
	}

	/**
	 * Gets the tolerance in screen pixels from the specified geometry.
	 * 
	 * @return the tolerance.
	 */
	public int getTolerance() {
		return _params.getTolerance();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds in only _params, to match equals. For example, a null delegate gives 31 * 1 + 0 =
		// 31.
		result = prime * result + ((_params == null) ? 0 : _params.hashCode());
		return result;
	}

	/**
	 * Optional. Indicates the screen resolution in dots per inch (DPI).
	 * 
	 * @param dPI
	 *            the dpi.
	 */
	public void setDPI(int dPI) {
		_params.setDpi(dPI);
	}

	/**
	 * Sets the input geometry, which defines the point or region of interest.
	 * 
	 * @param geometry
	 *            the input geometry.
	 */
	public void setGeometry(Geometry geometry) {
		_params.setGeometry(geometry);
	}

	/**
	 * Sets the layer definitions for dynamic layers. The map passed in must be
	 * a HashMap.
	 * 
	 * @param hashDefs
	 *            a hash map of layer definitions.
	 */
	public void setLayerDefs(Map<String, String> hashDefs) {
		// The cast requires a HashMap or a subclass of it. Any other Map, such as a TreeMap,
		// throws ClassCastException here, while null passes the cast.
		_params.setLayerDefs((HashMap<String, String>) hashDefs);
	}

	/**
	 * Sets the layers to include in the identify operation.
	 * 
	 * @param layerOption
	 *            The Layer mode value must be one of the following: ALL_LAYERS,
	 *            VISIBLE_LAYERS, or TOP_MOST_LAYER.
	 */
	public void setLayerMode(int layerOption) {
		_params.setLayerOption(layerOption);
	}

	/**
	 * Sets the layers to include. (Specifies an array of layer IDs to perform
	 * the identify operation on.)
	 * 
	 * @param layers
	 *            the layer IDs.
	 */
	public void setLayers(int[] layers) {
		_params.setLayerIds(layers);
	}

	/**
	 * Sets the current map extent. The mapExtent parameter specifies the
	 * visible region of the map.
	 * 
	 * @param mapExtent
	 *            the map extent.
	 */
	public void setMapExtent(Envelope mapExtent) {
		_params.setMapExtent(mapExtent);
	}

	/**
	 * Sets the height of the map when it is drawn.
	 * 
	 * @param height
	 *            the height.
	 */
	public void setMapHeight(int height) {
		_params.setHeight(height);
	}

	/**
	 * Sets the width of the map when it is drawn.
	 * 
	 * @param width
	 *            the width.
	 */
	public void setMapWidth(int width) {
		_params.setWidth(width);
	}

	/**
	 * Indicates the maximum allowable offset used for generalization.
	 * 
	 * @param maxOffset
	 *            the maximum allowable offset.
	 */
	public void setMaxAllowableOffset(double maxOffset) {
		_params.setMaxAllowableOffset(maxOffset);
	}

	/**
	 * Optional parameter. Determines whether geometry features should be
	 * returned with the results of the identify operation.
	 * 
	 * @param returnGeometry
	 *            true to return geometry.
	 */
	public void setReturnGeometry(boolean returnGeometry) {
		_params.setReturnGeometry(returnGeometry);
	}

	/**
	 * Indicates the spatial reference for the geometry in the layers to be
	 * identified.
	 * 
	 * @param spatialReference
	 *            the spatial reference.
	 */
	public void setSpatialReference(SpatialReference spatialReference) {
		_params.setSpatialReference(spatialReference);
	}

	/**
	 * Indicates the tolerance in screen pixels from the specified geometry.
	 * 
	 * @param tolerance
	 *            The tolerance in screen pixels from the specified geometry
	 */
	public void setTolerance(int tolerance) {
		_params.setTolerance(tolerance);
	}
}
