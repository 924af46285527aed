package com.esri.core.tasks.na;

import com.esri.core.geometry.Unit.EsriUnit;

/**
 * 
 * The ServiceAreaParameters object is used to specify all the properties used
 * to solve for a set of service areas.
 * 
 * 
 * More details about some of the properties: {@link NAParameters}
 */
public class ServiceAreaParameters extends NAParameters {

	/**
	 * Instantiates a new service area parameters object.
	 */
	public ServiceAreaParameters() {
		// Every accessor casts _params to this internal type. Assigning another type to _params
		// would make each of them throw ClassCastException.
		_params = new com.esri.core.internal.tasks.network.ServiceAreaParameters();

	}

	/**
	 * Gets the default break values. These are the chosen travel time or
	 * distance values to assign to the facilities, given the chosen impedance
	 * value.
	 * 
	 * @return the default break values
	 */
	public Double[] getDefaultBreaks() {
		// The boxed return types (Double[], Boolean, Long, Double) can hold null, so callers
		// unboxing them must check first.
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getDefaultBreaks();
	}

	/**
	 * Gets the exclude sources from polygons. Specifies the network elements to be excluded from the generated
	 * polygon.
	 * 
	 * @return the exclude sources from polygons
	 */
	public String[] getExcludeSourcesFromPolygons() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getExcludeSourcesFromPolygons();
	}

	/**
	 * Gets the facilities. Specifies the facilities to step out from.
	 * 
	 * @return the facilities
	 */
	public NAFeatures getFacilities() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getFacilities();
	}

	/**
	 * Gets the merge similar polygon ranges. Indicates if similar ranges of polygons generated around each facility
	 * should be represented with a single polygon. False indicates that there will be a polygon for each facility
	 * for every similar range.
	 * 
	 * @return the merge similar polygon ranges
	 */
	public Boolean getMergeSimilarPolygonRanges() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getMergeSimilarPolygonRanges();
	}

	/**
	 * Gets the output polygons. Indicate the type of output polygons to be
	 * created, namely the polygons or lines for street segments, or both.
	 * 
	 * @return the output polygons
	 */
	public NAOutputPolygon getOutputPolygons() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getOutputPolygons();
	}

	/**
	 * Gets the overlap lines. Indicate if lines within the polygon should be checked for overlap.
	 * 
	 * @return the overlap lines
	 */
	public Boolean getOverlapLines() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getOverlapLines();
	}

	/**
	 * Gets the overlap polygons. Indicate if the polygons created around each
	 * facility should be checked for overlap.
	 * 
	 * @return the overlap polygons
	 */
	public Boolean getOverlapPolygons() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getOverlapPolygons();
	}

	/**
	 * Typed access to the same object the public accessors read and write. Changes made through it
	 * are seen by them.
	 */
	com.esri.core.internal.tasks.network.ServiceAreaParameters getParams() {
		return (com.esri.core.internal.tasks.network.ServiceAreaParameters) _params;
	}

	/**
	 * Gets the split lines at breaks. Indicates if lines should be split at the
	 * point where they intersect the break value. False indicates that a line
	 * will not be split.
	 * 
	 * @return the split lines at breaks
	 */
	public Boolean getSplitLinesAtBreaks() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getSplitLinesAtBreaks();
	}

	/**
	 * Gets the split polygons at breaks. Indicates if polygons should be split into multiple rings at each break.
	 * 
	 * @return the split polygons at breaks
	 */
	public Boolean getSplitPolygonsAtBreaks() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getSplitPolygonsAtBreaks();
	}

	/**
	 * Gets the time of day.
	 * 
	 * @return the time of day
	 */
	public Long getTimeOfDay() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getTimeOfDay();
	}

	/**
	 * Gets the travel direction for a service area job.
	 * 
	 * @return travel direction
	 */
	public NATravelDirection getTravelDirection() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getTravelDirection();
	}

	/**
	 * Gets the trim outer polygon. Indicates if the outer ranged polygon needs to be trimmed a specified distance.
	 * 
	 * @return trim outer polygon
	 */
	public Boolean getTrimOuterPolygon() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getTrimOuterPolygon();
	}

	/**
	 * Gets the trim polygon distance. The distance to trim the outer range.
	 * 
	 * @return the trim polygon distance
	 */
	public Double getTrimPolygonDistance() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getTrimPolygonDistance();
	}

	/**
	 * Gets the trim polygon distance units. The distance units of the distance to trim the outer range.
	 * 
	 * @return the trim polygon distance units
	 */
	public EsriUnit getTrimPolygonDistanceUnits() {
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).getTrimPolygonDistanceUnits();
	}

	/**
	 * Indicates whether to return the facilities input to the service area
	 * task.
	 * @return true if returning facilities otherwise false
	 */
	public boolean isReturnFacilities() {

		// Unlike the other flags, this one is a primitive boolean, so it can never report null.
		return ((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).isReturnFacilities();
	}

	/**
	 * Sets the default break values. These are the chosen travel time or
	 * distance values to assign to the facilities, given the chosen impedance
	 * value.
	 * 
	 * @param value
	 *            a double array of default break values
	 */
	public void setDefaultBreaks(Double[] value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setDefaultBreaks(value);
	}

	/**
	 * Sets the exclude sources from polygons. Specifies the network elements to be excluded from the generated
	 * polygon.
	 * 
	 * @param value
	 */
	public void setExcludeSourcesFromPolygons(String[] value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setExcludeSourcesFromPolygons(value);
	}

	/**
	 * Sets the facilities. Specifies the facilities to step out from.
	 * 
	 * @param value
	 *            the facilities to step out from
	 */
	public void setFacilities(NAFeatures value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setFacilities(value);
	}

	/**
	 * Sets the merge similar polygon ranges. Indicates if similar ranges of polygons generated around each facility
	 * should be represented with a single polygon. False indicates that there will be a polygon for each facility
	 * for every similar range.
	 * 
	 * @param value
	 */
	public void setMergeSimilarPolygonRanges(Boolean value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setMergeSimilarPolygonRanges(value);
	}

	/**
	 * Sets the output polygons. Indicate the type of output polygons to be
	 * created, namely the polygons or lines for street segments, or both.
	 * 
	 * @param value
	 *            the type of the polygon to be created
	 */
	public void setOutputPolygons(NAOutputPolygon value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setOutputPolygons(value);
	}

	/**
	 * Sets the overlap lines. Indicate if lines within the polygon should be checked for overlap.
	 * 
	 * @param value
	 */
	public void setOverlapLines(Boolean value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setOverlapLines(value);
	}

	/**
	 * Sets the overlap polygons. Indicate if the polygons created around each
	 * facility should be checked for overlap.
	 * 
	 * @param value
	 */
	public void setOverlapPolygons(Boolean value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setOverlapPolygons(value);
	}

	/**
	 * Sets whether to return the facilities input to the service area task.
	 * 
	 * @param value
	 *            true when you want to return the facilities, otherwise false
	 */
	public void setReturnFacilities(boolean value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setReturnFacilities(value);

	}

	/**
	 * Sets the split lines at breaks. Indicates if lines should be split at the
	 * point where they intersect the break value. False indicates that a line
	 * will not be split.
	 * 
	 * @param value
	 *            split lines at break
	 */
	public void setSplitLinesAtBreaks(Boolean value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setSplitLinesAtBreaks(value);
	}

	/**
	 * Sets the split polygon at breaks. Indicates if polygons should be split into multiple rings at each break.
	 * 
	 * @param value
	 */
	public void setSplitPolygonsAtBreaks(Boolean value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setSplitPolygonsAtBreaks(value);
	}

	/**
	 * Sets the time of day.
	 * 
	 * @param value
	 *            the time of day
	 */
	public void setTimeOfDay(Long value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setTimeOfDay(value);
	}

	/**
	 * Sets the travel direction. A value indicating the travel direction for a service area job.
	 * 
	 * @param value
	 */
	public void setTravelDirection(NATravelDirection value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setTravelDirection(value);
	}

	/**
	 * Sets the trim outer polygon. Indicates if the outer ranged polygon needs to be trimmed a specified distance.
	 * 
	 * @param value
	 */
	public void setTrimOuterPolygon(Boolean value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setTrimOuterPolygon(value);
	}

	/**
	 * Sets the trim polygon distance. The distance to trim the outer ranged polygon.
	 * 
	 * @param value
	 */
	public void setTrimPolygonDistance(Double value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setTrimPolygonDistance(value);
	}

	/**
	 * Sets the trim polygon distance units. The distance units of the distance to trim the outer
	 * ranged polygon.
	 * 
	 * @param value
	 */
	public void setTrimPolygonDistanceUnits(EsriUnit value) {
		((com.esri.core.internal.tasks.network.ServiceAreaParameters) _params).setTrimPolygonDistanceUnits(value);
	}

}
