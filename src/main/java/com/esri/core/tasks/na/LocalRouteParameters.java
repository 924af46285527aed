/*
 * Holds route-solving settings for a native route solver reached through a long handle, with a few
 * settings kept in Java fields or in the parent's state. Most getters read straight back from the
 * native object, and most setters write to it, often after first storing the value through super.
 * Stops and barriers go through one pattern: the incoming graphics are compared with a cached
 * copy, and only when they differ is that native input class cleared and each graphic sent again,
 * projected into the native input spatial reference with its attributes translated. dispose passes
 * the handle to the native side and then zeroes it, and finalize calls dispose.
 */
package com.esri.core.tasks.na;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class LocalRouteParameters extends NAParameters implements RouteParameters {

	/**
	 * Kept only in Java and never sent to the native object; the constructor defaults it to true.
	 */
	private boolean mReturnRoutes;
	private boolean mReturnStops;
	/**
	 * The last NAFeaturesAsFeature that setStops accepted, or null once stops are set to anything
	 * else; getStops returns it as is.
	 */
	private NAFeaturesAsFeature mStops;
	/**
	 * Copies of the graphic lists last sent for each input class. A set call whose list equals its
	 * copy returns before touching the native object, so unchanged inputs are not re-sent.
	 */
	private List<Graphic> mCachedStops = null;
	private List<Graphic> mCachedPointBarriers = null;
	private List<Graphic> mCachedPolylineBarriers = null;
	private List<Graphic> mCachedPolygonBarriers = null;	
	private boolean mIgnoreInvalid;
	
    /**
     * Handle passed to every native call; dispose sets it to 0.
     */
    private long mNativePtr;
	/**
	 * Native input spatial reference, read once in the constructor; stop and barrier geometries
	 * are projected into it before being sent.
	 */
	private SpatialReference mSpatialReference = null;

    /**
     * Takes an existing native handle, sets the Java-only defaults and reads the input spatial
     * reference. The handle must already be valid here, because the constructor calls native code
     * with it.
     */
    LocalRouteParameters(long nativePtr) {
        super();
    	
        _params = new com.esri.core.internal.tasks.network.RouteParameters();
    	
        this.mReturnRoutes = true;
        this.mReturnStops = false;
        this.mIgnoreInvalid = true;

        this.mNativePtr = nativePtr;
    	mSpatialReference = SpatialReference.create(getInSpatialReference(mNativePtr));        
    }
    
    /**
     * The clone methods read graphics back from the native object, not from the cached lists.
     */
    Graphic[] clonePointBarriers()
    {
    	return getPointBarriers(mNativePtr);
    }

    Graphic[] clonePolygonBarriers()
    {
    	return getPolygonBarriers(mNativePtr);
    }

    Graphic[] clonePolylineBarriers()
    {
    	return getPolylineBarriers(mNativePtr);
    }

    Graphic[] cloneStops()
    {
    	return getStops(mNativePtr);
    }

	@Override
	public void dispose() {
		// The handle is zeroed afterwards, so any later native call, including a second dispose
		// from finalize, receives 0.
		dispose(mNativePtr);
		mNativePtr = 0;
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	protected void finalize() throws Throwable {
		dispose();
		super.finalize();
	}

	@Override
	public String[] getAccumulateAttributeNames() {
		return getAccumulateAttributeNames(mNativePtr);
	}

	@Override
	public AttributeParameterValue[] getAttributeParameterValues() {
		return super.getAttributeParameterValues();
	}

	@Override
	public String getDirectionsLanguage() {
    	return getDirectionsLanguage(mNativePtr);
	}

	@Override
	public DirectionsLengthUnit getDirectionsLengthUnit() {
		// The native string must match a DirectionsLengthUnit constant name exactly, or valueOf
		// throws IllegalArgumentException; setDirectionsLengthUnit writes name(), so values set
		// here read back.
		return DirectionsLengthUnit.valueOf(getDirectionsLengthUnit(mNativePtr));
	}

	@Override
	public DirectionsOutputType getDirectionsOutputType() {
		// Always Complete
		return DirectionsOutputType.COMPLETE;
	}

	@Override
	public String getDirectionsStyleName() {
		return getDirectionsStyleName(mNativePtr);
	}

	@Override
	public boolean getFindBestSequence() {
		return getFindBestSequence(mNativePtr);
	}

	@Override
	public boolean getIgnoreInvalidLocations() {
		// Read from the Java field alone; the native object is never told about this flag.
		return mIgnoreInvalid;
	}
    
	@Override
	public String getImpedanceAttributeName() {
		return getImpedanceAttributeName(mNativePtr);
	}

    /**
     * Returns 0 after dispose.
     */
    long getNativeHandle() { return mNativePtr; }

	@Override
	public SpatialReference getOutSpatialReference() {
	    // Built fresh from the native text on each call rather than from the value given to
	    // setOutSpatialReference.
	    return SpatialReference.create(getOutSpatialReference(mNativePtr));
	}

	@Override
	public Double getOutputGeometryPrecision() {
		return super.getOutputGeometryPrecision();
	}

	@Override
	public Unit.EsriUnit getOutputGeometryPrecisionUnits() {
		return super.getOutputGeometryPrecisionUnits();
	}

	@Override
	public NAOutputLine getOutputLines() {
		// Read back by constant name, matching what setOutputLines writes with name().
		return NAOutputLine.valueOf(getOutputLines(mNativePtr));
	}

	@Override
	public NAFeatures getPointBarriers() {
		return super.getPointBarriers();
	}

	@Override
	public NAFeatures getPolygonBarriers() {
		return super.getPolygonBarriers();
	}

	@Override
	public NAFeatures getPolylineBarriers() {
		return super.getPolylineBarriers();
	}

	@Override
	public boolean getPreserveFirstStop() {
		return getPreserveFirstStop(mNativePtr);
	}

	@Override
	public boolean getPreserveLastStop() {
		return getPreserveLastStop(mNativePtr);
	}

	@Override
	public UTurnRestriction getRestrictUTurns() {
		return UTurnRestriction.valueOf(getRestrictUTurns(mNativePtr));
	}

	@Override
	public String[] getRestrictionAttributeNames() {
		return getRestrictionAttributeNames(mNativePtr);
	}

	@Override
	public Date getStartTime() {
		long time = getStartTime(mNativePtr);
		// A native value of 0 stands for no start time, so a Date exactly at the epoch also reads
		// back as null.
		return (time == 0 ? null : new Date(time));
	}

	@Override
	public NAFeatures getStops() {
		// Unlike the barrier getters, this does not go through super, since setStops never passes
		// the stops to the parent.
		return mStops;
	}

	@Override
	public Boolean getUseHierarchy() {
		return getUseHierarchy(mNativePtr);
	}

	@Override
	public boolean getUseTimeWindows() {
		return getUseTimeWindows(mNativePtr);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean isReturnDirections() {
		return getReturnDirections(mNativePtr);
	}

	@Override
	public boolean isReturnPointBarriers() {
		return super.isReturnPointBarriers();
	}

	@Override
	public boolean isReturnPolygonBarriers() {
		return super.isReturnPolygonBarriers();
	}

	@Override
	public boolean isReturnPolylineBarriers() {
		return super.isReturnPolylineBarriers();
	}

	@Override
	public boolean isReturnRoutes() {
		// Like isReturnStops, answered from a Java field only.
		return mReturnRoutes;
	}

	@Override
	public boolean isReturnStops() {
		return mReturnStops;
	}

	@Override
	public boolean isReturnZ() {
		return super.isReturnZ();
	}

	@Override
	public void setAccumulateAttributeNames(String[] accumulateAttributeNames) {
		super.setAccumulateAttributeNames(accumulateAttributeNames);
		// The value is stored in the parent's state and also in the native object.
		setAccumulateAttributeNames(mNativePtr, accumulateAttributeNames);
	}
    
	@Override
	public void setAttributeParameterValues(AttributeParameterValue[] value) {
		super.setAttributeParameterValues(value);
		// A null or empty array sends a native null.
		if (value == null || value.length == 0)
			setAttributeParameterValues(mNativePtr, null);
		else {
	        // Flattens each value into three consecutive strings (attribute name, parameter name,
	        // value). Example: two values give six strings, [a0, p0, v0, a1, p1, v1].
	        String[] attributeParameterValueStrings = new String[3 * value.length];
	        int iAtt = 0;
	        for (AttributeParameterValue attributeParameterValue : value) {
	        	String str = attributeParameterValue.getAttributeName();
	            attributeParameterValueStrings[iAtt++] = str;
				
	            str = attributeParameterValue.getParameterName();
	            attributeParameterValueStrings[iAtt++] = str;
	            
	            str = attributeParameterValue.getValue();
	            attributeParameterValueStrings[iAtt++] = str;
	        }
	        
	        setAttributeParameterValues(mNativePtr, attributeParameterValueStrings);	
		}
	}

	@Override
	public void setDirectionsLanguage(String directionsLanguage) {
    	setDirectionsLanguage(mNativePtr, directionsLanguage);
	}

	@Override
	public void setDirectionsLengthUnit(DirectionsLengthUnit directionsLengthUnit) {
		// Throws NullPointerException on null, as do the other enum setters that call name().
		setDirectionsLengthUnit(mNativePtr, directionsLengthUnit.name());
	}

	/**
	 * The argument is ignored.
	 */
	@Override
	public void setDirectionsOutputType(DirectionsOutputType directionsOutputType) {
	}

	@Override
	public void setDirectionsStyleName(String directionsStyleName) {
		setDirectionsStyleName(mNativePtr, directionsStyleName);
	}

	public void setDirectionsTimeAttributeName(String directionsTimeAttributeName) {
		setDirectionsTimeAttributeName(mNativePtr, directionsTimeAttributeName);
	}

	@Override
	public void setFindBestSequence(Boolean findBestSequence) {
		// Unboxing a null Boolean here throws NullPointerException; the same holds for the other
		// Boolean setters that pass to native.
		setFindBestSequence(mNativePtr, findBestSequence);
	}

	@Override
	public void setIgnoreInvalidLocations(Boolean ignoreInvalidLocations) {
		// A null argument throws NullPointerException on unboxing.
		this.mIgnoreInvalid = ignoreInvalidLocations;
	}

	@Override
	public void setImpedanceAttributeName(String impedanceAttributeName) {
		super.setImpedanceAttributeName(impedanceAttributeName);
		setImpedanceAttributeName(mNativePtr, impedanceAttributeName);
	}

	@Override
	public void setOutSpatialReference(SpatialReference outSpatialReference) {
		super.setOutSpatialReference(outSpatialReference);
		// outSpatialReference must be non-null; its text form is what the native object receives.
		setOutSpatialReference(mNativePtr, outSpatialReference.getText());
	}

	@Override
	public void setOutputGeometryPrecision(Double outputGeometryPrecision) {
		super.setOutputGeometryPrecision(outputGeometryPrecision);
	}

	@Override
	public void setOutputGeometryPrecisionUnits(
			Unit.EsriUnit outputGeometryPrecisionUnits) {
		super.setOutputGeometryPrecisionUnits(outputGeometryPrecisionUnits);
	}

	@Override
	public void setOutputLines(NAOutputLine outputLines) {
		super.setOutputLines(outputLines);
		setOutputLines(mNativePtr, outputLines.name());
	}

	@Override
	public void setPointBarriers(NAFeatures pointBarriers) {
		// anything other than NAFeaturesAsFeature clears the point barriers
		if (!(pointBarriers instanceof NAFeaturesAsFeature)) {
			// Clears the parent's copy, the cache and native input class 1, so a later set with
			// any list is sent in full.
			super.setPointBarriers(null);
			mCachedPointBarriers = null;
			clearInput(mNativePtr,1);
			return;
		}
		
		NAFeaturesAsFeature nafaf = (NAFeaturesAsFeature) pointBarriers;
		List<Graphic> graphics = nafaf.getFeatures();
		// With no cache, the list is always sent. Otherwise it is sent only when its size or its
		// element-wise equals differs from the cached copy.
		boolean clearAndUpdate = mCachedPointBarriers == null;
		if (mCachedPointBarriers != null) {
			if (mCachedPointBarriers.size() != graphics.size())
				clearAndUpdate = true;
			else if (!mCachedPointBarriers.equals(graphics))
				clearAndUpdate = true;
		}
		if (clearAndUpdate) {
			super.setPointBarriers(pointBarriers);
			// The cache is a copy, so later changes to the caller's list show up as a difference
			// on the next call.
			mCachedPointBarriers = new ArrayList<Graphic>(graphics);
			
			clearInput(mNativePtr,1);
		}
		else
			return;

		// Graphics whose geometry is not a Point are skipped without error.
		for (Graphic graphic : graphics) {
			Geometry geometry = graphic.getGeometry();
			if (!(geometry instanceof Point))
				continue;
			
			// Projection happens only when the features carry a spatial reference whose text
			// differs from the native input one; a null spatial reference means the coordinates
			// are sent unchanged.
			if (nafaf.getSpatialReference() != null && !nafaf.getSpatialReference().getText().equals(mSpatialReference.getText()))
				geometry = GeometryEngine.project(geometry, nafaf.getSpatialReference(), mSpatialReference);
			Point point = (Point) geometry;
			
			int curbApproach = 0;
			int barrierType = 0;
			List<String> attributeParameterNames = new ArrayList<String>();
			List<Double> attributeParameterValues = new ArrayList<Double>();
			Map<String, Object> attributes = graphic.getAttributes();  
			Set<Entry<String, Object>> sett = attributes.entrySet(); 
			for (Entry<String, Object> entry : sett) { 
				String key = entry.getKey();
				Object val = entry.getValue();
				// Keys are matched case-insensitively. A CurbApproach value must be an Integer or
				// the cast throws ClassCastException; 1 and 2 are swapped before sending, so 1
				// becomes 2, and other values pass through.
				if ("CurbApproach".equalsIgnoreCase(key)) { //$NON-NLS-1$ 
					curbApproach = (val == null ? 0 : (Integer) val);  
					if (curbApproach == 1)
						curbApproach = 2;  
					else if (curbApproach == 2)
						curbApproach = 1;  
				}
				else
				if ("BarrierType".equalsIgnoreCase(key))  //$NON-NLS-1$
				{ 
					// For point barriers only, a BarrierType of 2 is sent as 1; other values,
					// including 0 for a missing entry, pass through.
					barrierType = (val == null ? 0 : (Integer) val);  
					if (barrierType == 2)  
						barrierType = 1;  
				}
				else
					if ("Attr_".regionMatches(true, 0, key, 0, 5)) { //$NON-NLS-1$ 
						attributeParameterNames.add(key.substring(5));  
						attributeParameterValues.add(val == null ? 0.0 : (Double) val);  
					}
			}

			// Unboxes into a primitive array for the native call; names and values stay in the
			// same order because both lists are filled in the same loop.
			double[] apVals = new double[attributeParameterValues.size()];
			for (int ic = 0; ic < attributeParameterValues.size(); ic++)
				apVals[ic] = attributeParameterValues.get(ic);
			
			// One native call per point barrier, in list order, after the clear above.
			setPointBarrier(mNativePtr, point.getX(), point.getY(), curbApproach, barrierType, attributeParameterNames.toArray(new String[attributeParameterNames.size()]), apVals);
		}
	}

	/**
	 * Same cache-and-clear flow as setPointBarriers, using native input class 3.
	 */
	@Override
	public void setPolygonBarriers(NAFeatures polygonBarriers) {
		// anything other than NAFeaturesAsFeature clears the polygon barriers
		if (!(polygonBarriers instanceof NAFeaturesAsFeature)) {
			super.setPolygonBarriers(null);
			mCachedPolygonBarriers = null;
			clearInput(mNativePtr,3);
			return;
		}
		
		NAFeaturesAsFeature nafaf = (NAFeaturesAsFeature) polygonBarriers;
		List<Graphic> graphics = nafaf.getFeatures();
		boolean clearAndUpdate = mCachedPolygonBarriers == null;
		if (mCachedPolygonBarriers != null) {
			if (mCachedPolygonBarriers.size() != graphics.size())
				clearAndUpdate = true;
			else if (!mCachedPolygonBarriers.equals(graphics))
				clearAndUpdate = true;
		}
		if (clearAndUpdate) {
			super.setPolygonBarriers(polygonBarriers);
			mCachedPolygonBarriers = new ArrayList<Graphic>(graphics);
			
			clearInput(mNativePtr,3);
		}
		else
			return;
	
		for (Graphic graphic : graphics) {
			Geometry geometry = graphic.getGeometry();
			// Graphics whose geometry is not a Polygon are skipped.
			if (!(geometry instanceof Polygon))
				continue;

			if (nafaf.getSpatialReference() != null && !nafaf.getSpatialReference().getText().equals(mSpatialReference.getText()))
				geometry = GeometryEngine.project(geometry, nafaf.getSpatialReference(), mSpatialReference);
			// Polygons are sent as Esri shape bytes rather than as coordinates.
			byte[] wkb = GeometryEngine.geometryToEsriShape(geometry);
			
			int barrierType = 0;
			List<String> attributeParameterNames = new ArrayList<String>();
			List<Double> attributeParameterValues = new ArrayList<Double>();
			
			Map<String, Object> attributes = graphic.getAttributes();  
			Set<Entry<String, Object>> sett = attributes.entrySet(); 
			for (Entry<String, Object> entry : sett) { 
				String key = entry.getKey();
				Object val = entry.getValue();
				if ("BarrierType".equalsIgnoreCase(key)) { //$NON-NLS-1$  
					// BarrierType is passed through unchanged here, unlike the point barrier
					// mapping.
					barrierType = (val == null ? 0 : (Integer) val);
				}
				else
				if ("Attr_".regionMatches(true, 0, key, 0, 5)) { //$NON-NLS-1$
					attributeParameterNames.add(key.substring(5));  
					// A null Attr_ value defaults to 1.0 for polygon and polyline barriers, not
					// 0.0 as for points and stops.
					attributeParameterValues.add(val == null ? 1.0 : (Double) val);  
				}
			}
			
			double[] apVals = new double[attributeParameterValues.size()];
			for (int ic = 0; ic < attributeParameterValues.size(); ic++)
				apVals[ic] = attributeParameterValues.get(ic);
			
			setPolygonBarrier(mNativePtr, wkb, barrierType, attributeParameterNames.toArray(new String[attributeParameterNames.size()]), apVals);			
		}
	}

	/**
	 * Same cache-and-clear flow as setPointBarriers, using native input class 2.
	 */
	@Override
	public void setPolylineBarriers(NAFeatures polylineBarriers) {
		// anything other than NAFeaturesAsFeature clears the polyline barriers
		if (!(polylineBarriers instanceof NAFeaturesAsFeature)) {
			super.setPolylineBarriers(null);
			mCachedPolylineBarriers = null;
			clearInput(mNativePtr,2);
			return;
		}
		
		NAFeaturesAsFeature nafaf = (NAFeaturesAsFeature) polylineBarriers;
		List<Graphic> graphics = nafaf.getFeatures();
		boolean clearAndUpdate = mCachedPolylineBarriers == null;
		if (mCachedPolylineBarriers != null) {
			if (mCachedPolylineBarriers.size() != graphics.size())
				clearAndUpdate = true;
			else if (!mCachedPolylineBarriers.equals(graphics))
				clearAndUpdate = true;
		}
		if (clearAndUpdate) {
			super.setPolylineBarriers(polylineBarriers);
			mCachedPolylineBarriers = new ArrayList<Graphic>(graphics);
			
			clearInput(mNativePtr,2);
		}
		else
			return;
		
		for (Graphic graphic : graphics) {
			Geometry geometry = graphic.getGeometry();
			if (!(geometry instanceof Polyline))
				continue;

			if (nafaf.getSpatialReference() != null && !nafaf.getSpatialReference().getText().equals(mSpatialReference.getText()))
				geometry = GeometryEngine.project(geometry, nafaf.getSpatialReference(), mSpatialReference);
			// Polylines are sent as Esri shape bytes, like polygons.
			byte[] wkb = GeometryEngine.geometryToEsriShape(geometry);
			
			int barrierType = 0;
			List<String> attributeParameterNames = new ArrayList<String>();
			List<Double> attributeParameterValues = new ArrayList<Double>();
			
			Map<String, Object> attributes = graphic.getAttributes();  
			Set<Entry<String, Object>> sett = attributes.entrySet(); 
			for (Entry<String, Object> entry : sett) { 
				String key = entry.getKey();
				Object val = entry.getValue();
				if ("BarrierType".equalsIgnoreCase(key)) { //$NON-NLS-1$  
					barrierType = (val == null ? 0 : (Integer) val);
				}
				else
				if ("Attr_".regionMatches(true, 0, key, 0, 5)) { //$NON-NLS-1$
					attributeParameterNames.add(key.substring(5));  
					// A null value becomes 1.0, and a non-Double value throws ClassCastException.
					attributeParameterValues.add(val == null ? 1.0 : (Double) val);  
				}
			}
			
			double[] apVals = new double[attributeParameterValues.size()];
			for (int ic = 0; ic < attributeParameterValues.size(); ic++)
				apVals[ic] = attributeParameterValues.get(ic);
			
			setPolylineBarrier(mNativePtr, wkb, barrierType, attributeParameterNames.toArray(new String[attributeParameterNames.size()]), apVals);
		}
	}

	@Override
	public void setPreserveFirstStop(Boolean preserveFirstStop) {
		setPreserveFirstStop(mNativePtr, preserveFirstStop);
	}

	@Override
	public void setPreserveLastStop(Boolean preserveLastStop) {
		setPreserveLastStop(mNativePtr, preserveLastStop);
	}

	@Override
	public void setRestrictUTurns(UTurnRestriction restrictUTurns) {
		super.setRestrictUTurns(restrictUTurns);
		// The enum constant name is what the native object stores, and getRestrictUTurns parses it
		// back with valueOf.
		setRestrictUTurns(mNativePtr, restrictUTurns.name());
	}

	@Override
	public void setRestrictionAttributeNames(String[] restrictionAttributeNames) {
		super.setRestrictionAttributeNames(restrictionAttributeNames);
		setRestrictionAttributeNames(mNativePtr, restrictionAttributeNames);
	}

	@Override
	public void setReturnDirections(boolean returnDirections) {
		setReturnDirections(mNativePtr, returnDirections);
	}

	@Override
	public void setReturnPointBarriers(boolean returnPointBarriers) {
		super.setReturnPointBarriers(returnPointBarriers);
	}

	@Override
	public void setReturnPolygonBarriers(boolean returnPolygonBarriers) {
		super.setReturnPolygonBarriers(returnPolygonBarriers);
	}

	@Override
	public void setReturnPolylineBarriers(boolean returnPolylineBarriers) {
		super.setReturnPolylineBarriers(returnPolylineBarriers);
	}

	@Override
	public void setReturnRoutes(boolean returnRoutes) {
		this.mReturnRoutes = returnRoutes;
	}

	@Override
	public void setReturnStops(boolean returnStops) {
		this.mReturnStops = returnStops;
	}

	@Override
	public void setReturnZ(boolean returnZ) {
		super.setReturnZ(returnZ);
	}

	@Override
	public void setStartTime(Date startTime) {
		// A null Date is sent as 0, which getStartTime maps back to null.
		setStartTime(mNativePtr, (startTime == null ? 0 : startTime.getTime()));
	}

	/**
	 * Returns null for null or any non-Number value, so for example a String bearing leaves that
	 * setting unset instead of throwing.
	 */
	private static Double getDouble(Object o) {
		if (!(o instanceof Number))
			return null;
		return ((Number) o).doubleValue();  
	}
	
	@Override
	public void setStops(NAFeatures stops) {
		// anything other than NAFeaturesAsFeature clears the stops
		if (!(stops instanceof NAFeaturesAsFeature)) {
			// Stops are never stored in the parent, so only the Java field, the cache and native
			// input class 0 are cleared.
			mStops = null;
			mCachedStops = null;
			clearInput(mNativePtr,0);
			return;
		}
	
		NAFeaturesAsFeature nafaf = (NAFeaturesAsFeature) stops;
		List<Graphic> graphics = nafaf.getFeatures();

		boolean clearAndUpdate = mCachedStops == null;
		if (mCachedStops != null) {
			if (mCachedStops.size() != graphics.size())
				clearAndUpdate = true;
			else if (!mCachedStops.equals(graphics))
				clearAndUpdate = true;
		}
		// mStops is replaced only when the list changed. An equal list returns early and keeps the
		// earlier object.
		if (clearAndUpdate) {
			mStops = nafaf;
			mCachedStops = new ArrayList<Graphic>(graphics);
			
			clearInput(mNativePtr,0);
		}
		else
			return;

		// bearing and navigation values are only taken from the first graphic
		boolean firstone = true;
		for (Graphic graphic : graphics) {
			Geometry geometry = graphic.getGeometry();
			// A non-Point first graphic also turns off firstone, so in that case no graphic
			// supplies bearing or navigation values.
			if (!(geometry instanceof Point)) {
				firstone = false;
				continue;
			}
	
			// Uses the stops' spatial reference in the same way as the barrier setters.
			if (mStops.getSpatialReference() != null && !mStops.getSpatialReference().getText().equals(mSpatialReference.getText()))
				geometry = GeometryEngine.project(geometry, mStops.getSpatialReference(), mSpatialReference);
			Point point = (Point) geometry;
	
			String name = null;
			int curbApproach = 0;
			Double bearing = null;
			Double bearingToleranceInDegrees = null;
			Double navigationSpeedInMetersPerSecond = null;
			Double navigationLatencyInSeconds = null;
			long timeWindowStart = 0;
			long timeWindowEnd = 0;
			List<String> attributeParameterNames = new ArrayList<String>();
			List<Double> attributeParameterValues = new ArrayList<Double>();
			
			Map<String, Object> attributes = graphic.getAttributes();  
			Set<Entry<String, Object>> sett = attributes.entrySet(); 
			for (Entry<String, Object> entry : sett) { 
				String key = entry.getKey();
				Object val = entry.getValue();
				if ("CurbApproach".equalsIgnoreCase(key)) { //$NON-NLS-1$  
					curbApproach = (val == null ? 0 : (Integer) val);  
					if (curbApproach == 1)
						curbApproach = 2;  
					else if (curbApproach == 2)
						curbApproach = 1;  
				}
				else
				if ("Name".equalsIgnoreCase(key)) { //$NON-NLS-1$  
					// Name must be a String or null, or the cast throws ClassCastException.
					name = (String) val;  
				}
				else
				if ("TimeWindowStart".equalsIgnoreCase(key)) { //$NON-NLS-1$  
					// Time window values must be Long, not Integer, or the cast throws
					// ClassCastException; a missing or null value is sent as 0.
					timeWindowStart = (val == null ? 0 : (Long) val);  
				}
				else
				if ("TimeWindowEnd".equalsIgnoreCase(key)) { //$NON-NLS-1$  
					timeWindowEnd = (val == null ? 0 : (Long) val);  
				}
				else
				if ("Attr_".regionMatches(true, 0, key, 0, 5)) { //$NON-NLS-1$
					attributeParameterNames.add(key.substring(5));  
					// A null Attr_ value defaults to 0.0, as for point barriers.
					attributeParameterValues.add(val == null ? 0.0 : (Double) val);  
				}
				else
				if ("Bearing".equalsIgnoreCase(key) && firstone) //$NON-NLS-1$
					bearing = getDouble(val);
				else if ("BearingTol".equalsIgnoreCase(key) && firstone) //$NON-NLS-1$
					bearingToleranceInDegrees = getDouble(val);
				else if ("NavLatencySec".equalsIgnoreCase(key) && firstone) //$NON-NLS-1$
					navigationLatencyInSeconds = getDouble(val);
				else if ("NavSpeedMetersPerSec".equalsIgnoreCase(key) && firstone) //$NON-NLS-1$
					navigationSpeedInMetersPerSecond = getDouble(val);
			}
			
			double[] apVals = new double[attributeParameterValues.size()];
			for (int ic = 0; ic < attributeParameterValues.size(); ic++)
				apVals[ic] = attributeParameterValues.get(ic);
			
			// The stop is sent before the bearing and navigation calls for it.
			setStop(mNativePtr, point.getX(), point.getY(), name, attributeParameterNames.toArray(new String[attributeParameterNames.size()]), apVals, curbApproach, timeWindowStart, timeWindowEnd);

			// Bearing is sent only when both Bearing and BearingTol gave numbers; if either is
			// missing, neither is sent.
			if (firstone && bearing != null && bearingToleranceInDegrees != null) {
				setBearingAndBearingTolerance(mNativePtr, bearing, bearingToleranceInDegrees);
			}
			
			// Likewise needs both speed and latency. Note that the native call takes latency first
			// and speed second.
			if (firstone && navigationSpeedInMetersPerSecond != null && navigationLatencyInSeconds != null) {
				setNavigationLatencyAndSpeed(mNativePtr, navigationLatencyInSeconds, navigationSpeedInMetersPerSecond);
			}
			
			firstone = false;
		}
	}

	@Override
	public void setUseHierarchy(Boolean useHierarchy) {
		super.setUseHierarchy(useHierarchy);
		// Stored both in the parent's state and in the native object; setUseTimeWindows below goes
		// to native only.
		setUseHierarchy(mNativePtr, useHierarchy);
	}

	@Override
	public void setUseTimeWindows(Boolean useTimeWindows) {
    	setUseTimeWindows(mNativePtr, useTimeWindows);
	}

	/**
	 * These read the current native inputs as new Graphic arrays; used only by the clone methods.
	 */
	private native Graphic[] getPointBarriers(long nativePtr);
	private native Graphic[] getPolylineBarriers(long nativePtr);
	private native Graphic[] getPolygonBarriers(long nativePtr);
	private native Graphic[] getStops(long nativePtr);

    private native String getInSpatialReference(long nativePtr);
	private native String getOutSpatialReference(long nativePtr);

    private native String[] getAccumulateAttributeNames(long nativePtr);
    private native String getDirectionsLanguage(long nativePtr);
    private native String getDirectionsLengthUnit(long nativePtr);
    private native String getDirectionsStyleName(long nativePtr);
    private native String getDirectionsTimeAttributeName(long nativePtr);
    private native boolean getFindBestSequence(long nativePtr);
    private native String getImpedanceAttributeName(long nativePtr);
    private native String getOutputLines(long nativePtr);
    private native boolean getPreserveFirstStop(long nativePtr);
    private native boolean getPreserveLastStop(long nativePtr);
    private native String getRestrictUTurns(long nativePtr);
    private native String[] getRestrictionAttributeNames(long nativePtr);
    private native boolean getReturnDirections(long nativePtr);
    private native long getStartTime(long nativePtr);
    private native boolean getUseHierarchy(long nativePtr);
    private native boolean getUseTimeWindows(long nativePtr);
    /**
     * Empties one native input class. In this code, 0 is used for stops, 1 for point barriers, 2
     * for polyline barriers and 3 for polygon barriers.
     */
    private native void clearInput(long nativePtr, int featureclass);
	
    private native void setAccumulateAttributeNames(long nativePtr, String[] value);
    private native void setAttributeParameterValues(long nativePtr, String[] value);
    private native void setDirectionsLanguage(long nativePtr, String value);
    private native void setDirectionsLengthUnit(long nativePtr, String value);
    private native void setDirectionsStyleName(long nativePtr, String value);
    private native void setDirectionsTimeAttributeName(long nativePtr, String value);
    private native void setFindBestSequence(long nativePtr, boolean value);
    private native void setImpedanceAttributeName(long nativePtr, String value);
    private native void setInSpatialReference(long nativePtr, String value);
    private native void setOutSpatialReference(long nativePtr, String value);
    private native void setOutputLines(long nativePtr, String value);
    private native void setPreserveFirstStop(long nativePtr, boolean value);
    private native void setPreserveLastStop(long nativePtr, boolean value);
    private native void setRestrictUTurns(long nativePtr, String value);
    private native void setRestrictionAttributeNames(long nativePtr, String[] value);
    private native void setReturnDirections(long nativePtr, boolean value);
    private native void setStartTime(long nativePtr, long value);
    private native void setUseHierarchy(long nativePtr, boolean value);
    private native void setUseTimeWindows(long nativePtr, boolean value);
    
    
    /**
     * Coordinates are expected in the native input spatial reference. Curb approach and barrier
     * type arrive already remapped, and the names and values arrays are parallel.
     */
    private native void setPointBarrier(long nativePtr, double x, double y, int curbApproach, int barrierType, String[] parameterNames, double[] parameterValues);
    private native void setPolylineBarrier(long nativePtr, byte[] polyline_wkb, int barrierType, String[] parameterNames, double[] parameterValues);
    private native void setPolygonBarrier(long nativePtr, byte[] polygon_wkb, int barrierType, String[] parameterNames, double[] parameterValues);
    /**
     * Argument order differs from setPointBarrier: the name and parameter arrays come before the
     * curb approach and time window values.
     */
    private native void setStop(long nativePtr, double x, double y, String name, String[] parameterNames, double[] parameterValues, int curbApproach, long timeWindowStart, long timeWindowEnd);
    private native void setNavigationLatencyAndSpeed(long nativePtr, double latencyInSeconds, double speedInMetersPerSecond);
    private native void setBearingAndBearingTolerance(long nativePtr, double bearing, double bearingToleranceInDegrees);
    
    /**
     * Receives 0 when dispose has already run once.
     */
    private native void dispose(long nativePtr);
}
