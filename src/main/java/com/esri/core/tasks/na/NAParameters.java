package com.esri.core.tasks.na;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.network.NetworkTaskParameters;

/**
 * An abstract class that represents the base of all Network Analyst calculation
 * parameters.
 * 
 */
public abstract class NAParameters {
	/**
	 * All state lives in this wrapped object, and every getter and setter here delegates to it. A
	 * subclass must assign it in its constructor before any accessor runs; otherwise the call
	 * throws NullPointerException.
	 */
	protected NetworkTaskParameters _params;

	/**
	 * Equality rests only on the wrapped parameters, and the exact runtime class must also match.
	 * Two different subclasses are never equal, even when their wrapped parameters are.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		NAParameters other = (NAParameters) obj;
		// Two instances whose wrapped parameters are both null count as equal.
		if (_params == null) {
			if (other._params != null)
				return false;
		} else if (!_params.equals(other._params))
			return false;

		return true;
	}

	/**
	 * Returns the field contains the edge attribute values to be accumulated.
	 * 
	 * @return AccumulateAttributeNames
	 */
	public String[] getAccumulateAttributeNames() {
		return _params.getAccumulateAttributeNames();
	}

	/**
	 * Returns an array of AttributeParameterValues which can be passed to the
	 * service.
	 * 
	 * @return AttributeParameterValue[]
	 */
	public AttributeParameterValue[] getAttributeParameterValues() {
		return _params.getAttributeParameterValues();
	}

	/**
	 * Returns the name of the network attribute used to measure travel
	 * distances.
	 * 
	 * 
	 * @return ImpedanceAttributeName
	 */
	public String getImpedanceAttributeName() {
		return _params.getImpedanceAttributeName();
	}

	/**
	 * Returns the spatial reference for the route geometry to be returned.
	 * 
	 * @return OutSpatialReference
	 */
	public SpatialReference getOutSpatialReference() {
		// The public name says "Out" and the wrapped accessor says "Output"; both read the same
		// stored value.
		return _params.getOutputSpatialReference();
	}

	/**
	 * Returns the reduction factor for the geometries for expedited transfer.
	 * 
	 * @return OutputGeometryPrecision
	 */
	public Double getOutputGeometryPrecision() {
		return _params.getOutputGeometryPrecision();
	}

	/**
	 * Returns the measurement unit of the output geometry precision units.
	 * 
	 * @return OutputGeometryPrecisionUnits
	 * 
	 */
	public Unit.EsriUnit getOutputGeometryPrecisionUnits() {
		return _params.getOutputGeometryPrecisionUnits();
	}

	/**
	 * Returns the type of geometries returned by the arcgis service.
	 * 
	 * @return OutputLineType
	 */
	public NAOutputLine getOutputLines() {
		// The public "output lines" maps to the wrapped object's output line type.
		return _params.getOutputLineType();
	}

	/**
	 * Returns the NAFeatures that represent point barriers for the respective
	 * NAParameters.
	 * 
	 * @return PointBarriers
	 */
	public NAFeatures getPointBarriers() {
		// Point barriers are stored under the wrapped object's plain "barriers" property.
		// setPointBarriers, isReturnPointBarriers and setReturnPointBarriers use the same mapping.
		return _params.getBarriers();
	}

	/**
	 * Returns the NAFeatures that represent polygon barriers for the respective
	 * NAParameters.
	 * 
	 * @return PolygonBarriers
	 */
	public NAFeatures getPolygonBarriers() {
		return _params.getPolygonBarriers();
	}

	/**
	 * Returns the NAFeatures that represent line barriers for the respective
	 * NAParameters.
	 * 
	 * @return PolylineBarriers
	 */
	public NAFeatures getPolylineBarriers() {
		return _params.getPolylineBarriers();
	}

	/**
	 * Returns the esriNAUTurnRestriction
	 * 
	 * @see UTurnRestriction
	 * @return RestrictUTurns
	 */
	public UTurnRestriction getRestrictUTurns() {
		return _params.getRestrictUTurns();
	}

	/**
	 * Restriction attribute names are passed straight through to the wrapped parameters.
	 */
	public String[] getRestrictionAttributeNames() {
		return _params.getRestrictionAttributeNames();
	}

	/**
	 * Returns the hierarchy value.
	 * 
	 * @return UseHierarchy
	 */
	public Boolean getUseHierarchy() {
		return _params.getUseHierarchy();
	}

	/**
	 * Hashes only the wrapped parameters, matching equals. With null wrapped parameters the result
	 * is 31 (31 * 1 + 0).
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_params == null) ? 0 : _params.hashCode());
		return result;
	}

	/**
	 * Returns a flag indicating if the result geometries should include point
	 * barriers
	 * 
	 * @return ReturnPointBarriers
	 */
	public boolean isReturnPointBarriers() {
		// Reads the wrapped "return barriers" flag, which is the point-barrier counterpart.
		return _params.isReturnBarriers();
	}

	/**
	 * Returns a flag indicating if the result geometries should include polygon
	 * barriers
	 * 
	 * @return ReturnPolygonBarriers
	 */
	public boolean isReturnPolygonBarriers() {
		return _params.isReturnPolygonBarriers();
	}

	/**
	 * Returns a flag indicating if the result geometries should include
	 * polyline barriers
	 * 
	 * @return ReturnPolylineBarriers
	 */
	public boolean isReturnPolylineBarriers() {
		return _params.isReturnPolylineBarriers();
	}

	/***
	 * Returns a flag indicating if the result geometries should include z
	 * values
	 * 
	 * @return ReturnZ
	 */
	public boolean isReturnZ() {
		return _params.isReturnZ();
	}

	/**
	 * Sets the field contains the edge attribute values to be accumulated.
	 * 
	 * @param accumulateAttributeNames
	 */
	public void setAccumulateAttributeNames(String[] accumulateAttributeNames) {

		_params.setAccumulateAttributeNames(accumulateAttributeNames);
	}

	/**
	 * Stored as given on the wrapped parameters; nothing is checked here.
	 */
	public void setAttributeParameterValues(
			AttributeParameterValue[] attributeParameterValues) {
		_params.setAttributeParameterValues(attributeParameterValues);

	}

	/**
	 * Sets the name of the network attribute to use for the impedance
	 * attribute.
	 * 
	 * @param impedanceAttributeName
	 */
	public void setImpedanceAttributeName(String impedanceAttributeName) {
		_params.setImpedanceAttributeName(impedanceAttributeName);

	}

	/**
	 * Sets the spatial reference for the route geometry to be returned.
	 * 
	 * @param outSpatialReference
	 */
	public void setOutSpatialReference(SpatialReference outSpatialReference) {
		_params.setOutputSpatialReference(outSpatialReference);

	}

	/**
	 * Sets the reduction factor for the geometries for expedited transfer.
	 * 
	 * @param outputGeometryPrecision
	 */
	public void setOutputGeometryPrecision(Double outputGeometryPrecision) {
		// Takes a boxed Double, so null is forwarded as is.
		_params.setOutputGeometryPrecision(outputGeometryPrecision);
	}

	/**
	 * Sets the measurement unit of the output geometry precision units.
	 * 
	 * @param outputGeometryPrecisionUnits
	 */
	public void setOutputGeometryPrecisionUnits(
			Unit.EsriUnit outputGeometryPrecisionUnits) {
		_params.setOutputGeometryPrecisionUnits(outputGeometryPrecisionUnits);
	}

	/**
	 * Sets the type of geometries returned by the arcgis service.
	 * 
	 * @param outputLines
	 */
	public void setOutputLines(NAOutputLine outputLines) {
		_params.setOutputLineType(outputLines);

	}

	/**
	 * Sets the point barriers NAFeatures object
	 * 
	 * @param pointBarriers
	 */
	public void setPointBarriers(NAFeatures pointBarriers) {
		_params.setBarriers(pointBarriers);

	}

	/**
	 * Sets the polygon barriers NAFeatures object
	 * 
	 * @param polygonBarriers
	 */
	public void setPolygonBarriers(NAFeatures polygonBarriers) {
		_params.setPolygonBarriers(polygonBarriers);

	}

	/**
	 * Sets the polyline barriers NAFeatures object
	 * 
	 * @param polylineBarriers
	 */
	public void setPolylineBarriers(NAFeatures polylineBarriers) {
		_params.setPolylineBarriers(polylineBarriers);

	}

	/**
	 * Sets the UTurnRestriction.
	 * 
	 * @param restrictUTurns
	 */
	public void setRestrictUTurns(UTurnRestriction restrictUTurns) {

		_params.setRestrictUTurns(restrictUTurns);
	}

	public void setRestrictionAttributeNames(String[] restrictionAttributeNames) {

		_params.setRestrictionAttributeNames(restrictionAttributeNames);
	}

	/**
	 * Sets a flag indicating if the result geometries should include point
	 * barriers.
	 * 
	 * @param returnPointBarriers
	 */
	public void setReturnPointBarriers(boolean returnPointBarriers) {

		_params.setReturnBarriers(returnPointBarriers);
	}

	/**
	 * Sets a flag indicating if the result geometries should include polygon
	 * barriers.
	 * 
	 * @param returnPolygonBarriers
	 */
	public void setReturnPolygonBarriers(boolean returnPolygonBarriers) {

		_params.setReturnPolygonBarriers(returnPolygonBarriers);
	}

	/**
	 * Sets a flag indicating if the result geometries should include line
	 * barriers.
	 * 
	 * @param returnPolylineBarriers
	 */
	public void setReturnPolylineBarriers(boolean returnPolylineBarriers) {

		_params.setReturnPolylineBarriers(returnPolylineBarriers);
	}

	/***
	 * Sets a flag indicating if the result geometries should include z values.
	 * 
	 * @param returnZ
	 */
	public void setReturnZ(boolean returnZ) {
		_params.setReturnZ(returnZ);
	}

	/**
	 * Sets the hierarchy value.
	 * 
	 * @param useHierarchy
	 */
	public void setUseHierarchy(Boolean useHierarchy) {

		// Takes a boxed Boolean, so null is forwarded, unlike the primitive return flags above.
		_params.setUseHierarchy(useHierarchy);
	}

}
