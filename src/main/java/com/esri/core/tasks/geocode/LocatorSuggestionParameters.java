package com.esri.core.tasks.geocode;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.geocode.LocatorFindParams;

import java.util.LinkedHashMap;

/**
 * Allows you to specify various parameters that define geocoding suggestion
 * operation.
 */
public class LocatorSuggestionParameters {

	/**
	 * Returned by getDistance while no distance has been set, but never put into the request
	 * parameters.
	 */
	private final static double DEFAULT_DISTANCE = 2000;
	private final static String DISTANCE_KEY = "distance";
	private final static String LOCATION_KEY = "location";
	private final static String TEXT_KEY = "text";

	/**
	 * Null means "not set". This keeps an explicit distance of 2000 apart from the default,
	 * because only an explicit value is sent.
	 */
	private Double mDistance = null;
	private SpatialReference mSpatialReference;
	private Point mLocation;
	private String mText;

	/**
	 * Initializes a new instance of the LocatorSuggestionParameters class.
	 * 
	 * @param text
	 *            Search text
	 */
	public LocatorSuggestionParameters(String text) {
		super();
		mText = text;
	}

	/**
	 * (Optional) Search distance.
	 * 
	 * @return Distance, or the default distance if none has been set
	 */
	public double getDistance() {
		// Unboxes the stored value when one is set, so a set value of 2000 and the default read
		// the same here.
		return mDistance == null ? DEFAULT_DISTANCE : mDistance;
	}

	/**
	 * Builds the request parameters, adding only the values that are set. The LinkedHashMap keeps
	 * the insertion order: text, then location, then distance. With no text and no location, the
	 * map stays empty.
	 */
	LocatorFindParams getInternalParameters() {
		LocatorFindParams findParams = new LocatorFindParams();
		findParams.extraParams = new LinkedHashMap<String, String>();
		if (mText != null) {
			findParams.extraParams.put(TEXT_KEY, mText);
		}
		if (mLocation != null) {
			// The point is written as JSON in the spatial reference given together with it in
			// setLocation.
			findParams.extraParams.put(LOCATION_KEY,
					GeometryEngine.geometryToJson(mSpatialReference, mLocation));
			// the distance is only sent together with a location
			if (mDistance != null) {
				findParams.extraParams.put(DISTANCE_KEY,
						String.valueOf(mDistance));
			}
		}
		return findParams;
	}

	/**
	 * (Optional) Biasing point.
	 * 
	 * @return Biasing point
	 */
	public Point getLocation() {
		return mLocation;
	}

	/**
	 * Search text.
	 * 
	 * @return Search text
	 */
	public String getText() {
		return mText;
	}

	/**
	 * (Optional) Search distance.
	 * 
	 * @param distance
	 *            Distance
	 */
	public void setDistance(double distance) {
		mDistance = distance;
	}

	/**
	 * (Optional) Biasing point.
	 * 
	 * @param location
	 *            Biasing point
	 * @param spatialReference
	 *            The spatial reference that the input points are in
	 */
	public void setLocation(Point location, SpatialReference spatialReference) {
		// Location and spatial reference are always replaced together, so a later call never pairs
		// a new point with an old reference.
		mLocation = location;
		mSpatialReference = spatialReference;
	}

	/**
	 * Search text.
	 * 
	 * @param text
	 *            Search text
	 */
	public void setText(String text) {
		mText = text;
	}
}
