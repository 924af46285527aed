package com.esri.core.tasks.na;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;

import java.util.Date;

/**
 * Defines a set of route parameters to be used by {@link RouteTask#solve} 
 * and {@link RouteTask#solveAsync}. The parameters include the directions 
 * language and directions output format, the type of units for direction 
 * lengths, the stops and barriers, and many other options that control the 
 * solve behavior.
 */
public interface RouteParameters
{
	/**
	 * Disposes the route parameters objects
	 */
	public void dispose();

	/**
	 * Get the names of the network attributes to accumulate.
	 * 
	 * @return A string array of the network attribute names.
	 */
	public String[] getAccumulateAttributeNames();

	/**
	 * Get the attribute parameter values.
	 * 
	 * @return An array of AttributeParameterValue instances.
	 */
	public AttributeParameterValue[] getAttributeParameterValues();

	/**
	 * Get the language to be used for writing directions.
	 * 
	 * @return A string representing the language.
	 */
	public String getDirectionsLanguage();

	/**
	 * Get the unit for text direction lengths.
	 * 
	 * @return A reference to a DirectionsLengthUnit enum constant.
	 */
	public DirectionsLengthUnit getDirectionsLengthUnit();

	/**
	 * Get the type and format of the route directions to be returned. 
	 * 
	 * @return A reference to a DirectionsOutputType instance.
	 */
	public DirectionsOutputType getDirectionsOutputType();

	/**
	 * Get the style name of the route directions to be returned.
	 * 
	 * @return A string containing the style name.
	 */
	public String getDirectionsStyleName();

	/**
	 * Get the parameter that indicates whether the  solver will reorder the 
	 * sequence of stops to find the most efficient route.
	 * 
	 * @return true if the sequence of stops may be reordered.
	 */
	public boolean getFindBestSequence();

	/**
	 * Get the parameter indicating whether stops that are unreachable or 
	 * covered by a barrier should be ignored.
	 * 
	 * @return true if invalid locations are ignored.
	 */
	public boolean getIgnoreInvalidLocations();

	/**
	 * Get the name of the network cost attribute.
	 * 
	 * @return A string representing the name.
	 */
	public String getImpedanceAttributeName();

	/**
	 * Get the spatial reference of the output geometries.
	 * 
	 * @return A reference to a SpatialReference instance.
	 */
	public SpatialReference getOutSpatialReference();

	/**
	 * Get the resolution of output geometries, such as barrier polygons and 
	 * route polylines. The value should be expressed in the units specified 
	 * by {@link #getOutputGeometryPrecisionUnits()}.
	 *  
	 * @return A double precision number indicating the resolution of output 
	 *         geometries.
	 */
	public Double getOutputGeometryPrecision();

	/**
	 * Get the precision units, such as meters and degrees, for outputGeometryPrecision.
	 * 
	 * @return A reference to an Esri Unit instance.
	 */
	public Unit.EsriUnit getOutputGeometryPrecisionUnits();

	/**
	 * Get the type and format of the route geometries to be returned.
	 * 
	 * @return A reference to an NAOutputLine instance.
	 */
	public NAOutputLine getOutputLines();

	/**
	 * Get the point barriers.
	 * 
	 * @return A reference to a NAFeatures instance.
	 */
	public NAFeatures getPointBarriers();

	/**
	 * Get the polygon barriers.
	 * 
	 * @return A reference to a NAFeatures instance.
	 */
	public NAFeatures getPolygonBarriers();

	/**
	 * Get the polyline barriers.
	 * 
	 * @return A reference to a NAFeatures instance.
	 */
	public NAFeatures getPolylineBarriers();

	/**
	 * Get the boolean value which specifies whether the first stop is ordered as 
	 * the initial stop as the {@link #getFindBestSequence()} optimizes the order 
	 * of the other stops in the route.
	 * 
	 * @return A bool value which is true if the first stop is preserved at the 
	 *         beginning of the route
	 */
	public boolean getPreserveFirstStop();

	/**
	 * Get the parameter which specifies whether the last stop in the route is 
	 * preserved in its position when the {@link #getFindBestSequence }optimizes 
	 * the remaining stops.
	 * 
	 * @return A bool value which is true if the last stop is preserved at the 
	 *         end of the route
	 */
	public boolean getPreserveLastStop();

	/**
	 *  Indicates whether the service will restrict U-Turns.
	 *  
	 * @return Specifies the ability to restrict U-Turns.
	 */
	public UTurnRestriction getRestrictUTurns();

	/**
	 * Returns a string array containing the names of restriction attributes to apply. 
	 * Restriction attributes are attributes of the underlying network dataset which 
	 * are used to model different restrictions such as weight, height, etc. 
	 * 
	 * @return A string array of restriction attribute names.
	 */
	public String[] getRestrictionAttributeNames();

	/**
	 * Specifies the time and date the analysis will begin. 
	 * 
	 * @return A reference to a Date instance.
	 */
	public Date getStartTime();

	/**
	 * Get the stop points that are the input locations used to determine a route. 
	 * 
	 * @return A reference to a NAFeatures instance.
	 */
	public NAFeatures getStops();

	/**
	 * Unlike the other flag getters, this returns a boxed Boolean, so the type permits null.
	 * Unboxing a null result into a boolean throws NullPointerException.
	 */
	public Boolean getUseHierarchy();

	/**
	 * Get the boolean parameter which indicates whether the time component of the 
	 * TimeWindowStart and TimeWindowEnd properties of each stop and barrier is 
	 * considered as the arrival or departure time. 
	 *  
	 * @return  TRUE if the time components is considered. 
	 */
	public boolean getUseTimeWindows();

	/**
	 * Returns a hash code for these route parameters.
	 * 
	 * @return The hash code.
	 */
	@Override
	public int hashCode();

	/**
	 * Set to true to have a {@link RouteResult} contain information about the 
	 * driving directions.
	 * 
	 * @return true to include this information. 
	 */
	public boolean isReturnDirections();

	/**
	 * Set to true to have a {@link RouteResult} contain information about the 
	 * point barriers that were considered in the analysis.
	 * 
	 * @return A boolean true specifies that this information is included. 
	 */
	public boolean isReturnPointBarriers();

	/**
	 * Set to true to have a {@link RouteResult} contain information about the 
	 * polygon barriers that were considered in the analysis.
	 * 
	 * @return true to include this information.
	 */
	public boolean isReturnPolygonBarriers();

	/**
	 * Set to true to have a {@link RouteResult} contain information about the 
	 * polyline barriers that were considered in the analysis.
	 * 
	 * @return true to include this information.
	 */
	public boolean isReturnPolylineBarriers();

	/**
	 * Specifies if the route graphics should be returned with the {@link RouteResult}
	 * returned from solving the route.
	 * 
	 * @return True if the route graphics are returned.
	 */
	public boolean isReturnRoutes();

	/**
	 * Get the setting to return the stops.
	 * 
	 * @return A boolean value where true indicates that stops are returned.
	 */
	public boolean isReturnStops();

	/**
	 * Specifies whether the z-values are returned.
	 * 
	 * @return Returns if z-values are returned.
	 */
	public boolean isReturnZ();

	/**
	 * Set the names of the network attributes to accumulate.
	 * 
	 * @param names Names of the network attributes.
	 */
	public void setAccumulateAttributeNames(String[] names);

	/**
	 * Set the attribute parameter values.
	 * 
	 * @param parameterValues An array of AttributeParameterValue.
	 */
	public void setAttributeParameterValues(AttributeParameterValue[] parameterValues);

	/**
	 * Set the language to be used for writing directions.
	 * 
	 * @param language The newly set language.
	 */
	public void setDirectionsLanguage(String language);

	/**
	 * Set the unit for text direction lengths.
	 * 
	 * @param unit A reference to a DirectionsLengthUnit enum value.
	 */
	public void setDirectionsLengthUnit(DirectionsLengthUnit unit);

	/**
	 * Set the type and format of the route directions to be returned. 
	 * 
	 * @param directionsOutputType A reference to a DirectionsOutputType 
	 *                             instance.
	 */
	public void setDirectionsOutputType(DirectionsOutputType directionsOutputType);

	/**
	 * Set the style name of the route directions to be returned.
	 * 
	 * @param styleName A string containing the style name.
	 */
	public void setDirectionsStyleName(String styleName);

	/**
	 * Set a boolean parameter that specifies whether the solver will reorder 
	 * the sequence of stops to find the most efficient route.
	 * 
	 * @param findBestSequence A boolean value that will determine whether the
	 *                         sequence is found.
	 */
	public void setFindBestSequence(Boolean findBestSequence);

	/**
	 * Set a boolean parameter indicating whether stops that are unreachable or 
	 * covered by a barrier should be ignored.
	 *  
	 * @param ignoreInvalidLocations A boolean value that can be false, 
	 *                               indicating stops cannot be ignored.
	 */
	public void setIgnoreInvalidLocations(Boolean ignoreInvalidLocations);

	/**
	 * Set the name of the network impedance attribute.
	 * 
	 * @param impedanceAttributeName The name to set the network impedance
	 *        attribute to.
	 */
	public void setImpedanceAttributeName(String impedanceAttributeName);

	/**
	 * Set the spatial reference of the output geometries.
	 * 
	 * @param outSpatialReference A reference to a spatial reference instance.
	 */
	public void setOutSpatialReference(SpatialReference outSpatialReference);

	/**
	 * Set the resolution of output geometries.
	 * 
	 * @param outputGeometryPrecision The resolution of output geometries.
	 */
	public void setOutputGeometryPrecision(Double outputGeometryPrecision);

	/**
	 * Set the precision units, such as meters and degrees, for 
	 * outputGeometryPrecision.
	 * 
	 * @param value A reference to an instance of Esri Unit.
	 */
	public void setOutputGeometryPrecisionUnits(Unit.EsriUnit value);

	/**
	 * Set the geometry type for the route geometry to be returned.
	 * 
	 * @param outputLine A reference to an NAOutputLine instance.
	 */
	public void setOutputLines(NAOutputLine outputLine);

	/**
	 * Specify where point barriers will be located.
	 * 
	 * @param pointBarriers A reference to an NAFeatures instance.
	 */
	public void setPointBarriers(NAFeatures pointBarriers);

	/**
	 * Specify where polygon barriers will be located.
	 * 
	 * @param polygonBarriers A reference to an NAFeatures instance.
	 */
	public void setPolygonBarriers(NAFeatures polygonBarriers);

	/**
	 * Specify where polyline barriers will be located.
	 * 
	 * @param polylineBarriers A reference to an NAFeatures instance.
	 */
	public void setPolylineBarriers(NAFeatures polylineBarriers);

	/**
	 * Set the boolean value which specifies whether the first stop is ordered as 
	 * the initial stop as the {@link #getFindBestSequence()} optimizes the order 
	 * of the other stops in the route.
	 * 
	 * @param preserveFirstStop Boolean value indicating that the first stop is 
	 *                          preserved at the beginning of the route.
	 */
	public void setPreserveFirstStop(Boolean preserveFirstStop);

	/**
	 * Set the parameter which specifies whether the last stop in the route is 
	 * preserved in its position when the {@link #getFindBestSequence }optimizes 
	 * the remaining stops.
	 * 
	 * @param preserveLastStop A boolean value which is true if the last stop is 
	 *                         preserved at the end of the route
	 */
	public void setPreserveLastStop(Boolean preserveLastStop);

	/**
	 * Set the ability to restrict U-Turns.
	 * 
	 * @param uturns Ability to restrict U-Turns.
	 */
	public void setRestrictUTurns(UTurnRestriction uturns);

	/**
	 * Set the names of the restriction attributes to apply.
	 * 
	 * @param restrictionAttributeNames A string array containing the attribute 
	 *                                  names to be restricted. 
	 */
	public void setRestrictionAttributeNames(String[] restrictionAttributeNames);

	/**
	 * Set the value to true to have a {@link RouteResult} contain information 
	 * about the driving directions.
	 * 
	 * @param returnDirections A boolean value specifying whether directions 
	 *                         are returned.
	 */
	public void setReturnDirections(boolean returnDirections);

	/**
	 * Set to true to have a {@link RouteResult} contain information about the 
	 * point barriers that were considered in the analysis.
	 * 
	 * @param returnPointBarriers A boolean value which specifies whether point
	 *                            barrier information is returned.
	 */
	public void setReturnPointBarriers(boolean returnPointBarriers);

	/**
	 * Set to true to have a {@link RouteResult} contain information about the 
	 * polygon barriers that were considered in the analysis.
	 * 
	 * @param returnPolygonBarriers A boolean value which, if true,  specifies 
	 *                              that polygon barrier information is returned.
	 */
	public void setReturnPolygonBarriers(boolean returnPolygonBarriers);

	/**
	 * Set to true to have a {@link RouteResult} contain information about the 
	 * polyline barriers that were considered in the analysis.
	 * 
	 * @param returnPolylineBarriers A boolean value which, if true, specifies 
	 *                               that polyline information is returned.
	 */
	public void setReturnPolylineBarriers(boolean returnPolylineBarriers);

	/**
	 * Specify if the route graphics should be returned with the {@link RouteResult}
	 * returned from solving the route.
	 * 
	 * @param returnRoutes A boolean value where true indicates that the route
	 *                     graphics are returned.
	 */
	public void setReturnRoutes(boolean returnRoutes);

	/**
	 * Set the parameter to return the stops.
	 * 
	 * @param returnStops A boolean value where true indicates that stops are returned.
	 */
	public void setReturnStops(boolean returnStops);

	/**
	 * Specify the return of z-values.
	 * 
	 * @param returnZ Set to true to return z-values, and set to false to not 
	 *                return z-values.
	 */
	public void setReturnZ(boolean returnZ);

	/**
	 * Set the time and date the analysis will begin.
	 * 
	 * @param startTime A timestamp.
	 */
	public void setStartTime(Date startTime);

	/**
	 * Specify where points will be located.
	 * 
	 * @param stops A reference to an NAFeatures instance.
	 */
	public void setStops(NAFeatures stops);

	/**
	 * Takes a boxed Boolean, so null is a legal argument by type. It pairs with getUseHierarchy,
	 * which returns the same boxed type.
	 */
	public void setUseHierarchy(Boolean useHierarchy);

	/**
	 * Set the parameter which indicates whether the time component of the
	 * TimeWindowStart and TimeWindowEnd properties of each stop and barrier is
	 * considered as the arrival or departure time.
	 * 
	 * @param useTimeWindows A boolean value of true indicating that the time
	 *                       component is considered.
	 */
	public void setUseTimeWindows(Boolean useTimeWindows);
}
