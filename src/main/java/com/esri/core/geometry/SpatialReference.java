package com.esri.core.geometry;

import com.esri.core.internal.geometry.ConversionType;

import java.io.InvalidObjectException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Represents a SpatialReference.
 */
public class SpatialReference implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Not final, so these are not compile-time constants; isWGS84, isAnyWebMercator and equals
	 * compare against whatever values the fields hold when called.
	 */
	public static int WKID_WGS84;
	public static int WKID_WGS84_WEB_MERCATOR;
	public static int WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE;
	public static int WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE_10;
	static {
		// Runs once when the class is first initialized, before the ID constants are set and
		// before any static method or constructor of this class can run.
		GeometryEngine.initialize2();
		WKID_WGS84 = 4326;
		WKID_WGS84_WEB_MERCATOR = 102113;
		WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE = 102100;
		WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE_10 = 3857;
	}

	/**
	 * Specifies the type of the spatial reference.
	 */
	public enum Type {
		/**
		 * A local coordinate system.
		 */
		LOCAL(0),

		/**
		 * A geographic coordinate system.
		 */
		GEOGRAPHIC(1),

		/**
		 * A projected coordinate system.
		 */
		PROJECTED(2), 
		;

		/**
		 * Converts Type to an integer code.
		 */
		public static int toCode(SpatialReference.Type type) {
			return type.code;
		}

		/**
		 * Converts an integer code to a Type. Unknown codes map to LOCAL.
		 */
		public static SpatialReference.Type fromCode(int code) {
			switch (code) {
			case 0:
				return LOCAL;
			case 1:
				return GEOGRAPHIC;
			case 2:
				return PROJECTED;
			default:
				return LOCAL;
			}
		}

		Type(int _code) {
			code = _code;
		}

		private int code;
	}

	protected SpatialReference() {}

	protected SpatialReference(int wkID) {
		mWKID = wkID;
	}

	private SpatialReference(String wkt) {
		mWKT = wkt;
	}

	/**
	 * Null input is rejected here, before the native call; if the native call returns null, the
	 * result is null, not an empty list.
	 */
	static List<Point> toPoints(List<String> coordinates, SpatialReference srs, ConversionType type, int reserve) {
		if (coordinates == null || srs == null) {
			throw new RuntimeException("Conversion of coordinates failed. Input coordinates and/or spatial reference is null.");
		}
		return arrayFromPoints(nativeToPoints(coordinates.toArray(new String[0]), srs.getID(), srs.getText(), type.getCode(), reserve));
	}

	static List<String> toStrings(List<Point> points, SpatialReference srs, ConversionType type, int precision, int reserve, boolean bumpValues, boolean truncateValues) {
		if (points == null || srs == null) {
			throw new RuntimeException("Conversion of points failed. Input points and/or spatial reference is null.");
		}
		return Arrays.asList(nativeFromPoints(pointsFromArray(points), srs.getID(), srs.getText(), type.getCode(), precision, reserve, bumpValues, truncateValues));
	}

	/**
	 * Only the first two entries of each row are read, as x and y, so every row must hold at least
	 * two values.
	 */
	private static List<Point> arrayFromPoints(double[][] pointsArray) {
		if (pointsArray == null) {
			return null;
		} else {
			int i = 0;
			LinkedList<Point> list = new LinkedList<Point>();
			for (i = 0; i < pointsArray.length; i++) {
				list.add(new Point(pointsArray[i][0], pointsArray[i][1]));
			}
			return list;
		}
	}

	/**
	 * A null list gives null, but a single null element aborts the whole conversion with an
	 * exception.
	 */
	private static double[][] pointsFromArray(List<Point> list) {
		if (list == null) {
			return null;
		} else {
			int size = list.size();
			double[][] pointsArray = new double[size][2];
			int i = 0;
			for (Point point : list) {
				if (point != null) {
					pointsArray[i][0] = point.getX();
					pointsArray[i][1] = point.getY();
				} else {
					throw new RuntimeException("Conversion of one or more points failed. One of the input points is null.");
				}
				i++;
			}
			return pointsArray;
		}
	}

	/**
	 * Creates a {@code SpatialReference} by its well-known ID (WKID).
	 * 
	 * @return a new {@code SpatialReference} instance.
	 */
	public static SpatialReference create(int wkID) {
		return new SpatialReference(wkID);
	}

	/**
	 * Creates a {@code SpatialReference} by its well-known text (WKT).
	 * {@code SpatialReference} constructed in this way will return a valid WKID
	 * only in case of well-known WKT.
	 * 
	 * @return a new {@code SpatialReference} instance.
	 */
	public static SpatialReference create(String wkt) {
		SpatialReference sr = new SpatialReference(wkt);
		// The ID comes from the native lookup on the text; the WKT is kept as given.
		sr.mWKID = nativeGetWKID(wkt);
		return sr;
	}

	/**
	 * Creates a local {@code SpatialReference}.
	 *
	 * @return a new {@code SpatialReference} instance with the local type
	 */
	public static SpatialReference createLocal() {
		return new SpatialReference();
	}

	/**
	 * Creates a local {@code SpatialReference} using the specified unit.
	 *
	 * @param unit
	 *            The Unit for this SpatialReference
	 * @return a new {@code SpatialReference} instance with the local type
	 */
	public static SpatialReference createLocal(Unit unit) {
		SpatialReference sr = new SpatialReference();
		sr.mUnit = unit;
		return sr;
	}
	
		/**
	 * The same reading for the geometry library's JSON import (OperatorImportFromJson), which hands
	 * over its own reader at the start of the "spatialReference" object.
	 */
	public static SpatialReference fromJson(JsonReader reader) {
		int wkid = 0;
		String wkt = null;
		if (reader.currentToken() != JsonReader.Token.START_OBJECT) {
			return null;
		}
		while (reader.nextToken() != JsonReader.Token.END_OBJECT) {
			String name = reader.currentString();
			reader.nextToken();
			if (reader.currentToken() == JsonReader.Token.VALUE_NULL) {
				continue;
			}
			if ("wkid".equals(name)) {
				wkid = reader.currentIntValue();
			} else if ("wkt".equals(name)) {
				wkt = reader.currentString();
			} else {
				reader.skipChildren();
			}
		}
		if (wkid > 0) {
			return SpatialReference.create(wkid);
		}
		return wkt != null && wkt.length() > 0 ? SpatialReference.create(wkt) : null;
	}

	/** The tolerance the geometry library's operators ask for by index. */
	double getTolerance(int index) {
		return getToleranceAt(index);
	}

/**
	 * Creates a {@code SpatialReference} from JSON data.
	 * @param jp
	 *        The JsonParser to read the "wkid" and "wkt" fields from.
	 * 
	 * @return a new {@code SpatialReference} instance, or null if none could be read.
	 */
	public static SpatialReference fromJson(JsonParser jp) throws IOException {
		// Non-object input, or an object with neither a usable wkid nor a non-empty wkt, yields
		// null.
		SpatialReference sr = null;
		int wkid = 0;
		String wkt = null;
		if (com.esri.core.internal.util.GeometryJsonUtils.isStartObject(jp)) {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();
				// Fields with JSON null values are ignored, and unknown fields are skipped
				// together with any nested content.
				if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
					if ("wkid".equals(name)) {
						wkid = jp.getIntValue();
					} 
					else if ("wkt".equals(name)) {
						wkt = jp.getText();
					} 
					else
						jp.skipChildren();
				}
			}
			try {
				// A positive wkid takes priority over wkt; a wkid of zero or below is ignored.
				if (wkid > 0) {
					sr = SpatialReference.create(wkid);
					return sr;
				}
			} catch (IllegalArgumentException e) {
				// A failure to create from the wkid falls back to the wkt only when one is
				// present; otherwise the exception is rethrown.
				if (wkt == null || wkt.length() == 0)
					throw e;
			}
			if (wkt != null && wkt.length() > 0){
				sr = SpatialReference.create(wkt);
				return sr;
			}
		}
		return sr;
	}
	
	double getToleranceAt(int index) {
		return nativeGetTolerance(mWKID, index);
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null || !(other instanceof SpatialReference))
			return false;
		SpatialReference sr = (SpatialReference) other;
		int oWkid = sr.getID();
		// Equal IDs match, including two references that both have -1; two references that both
		// have 0 are compared by their texts.
		if (getID() == oWkid && getID() != 0) {
			return true;
		} else if (getID() > 0 || oWkid > 0) {
			// All three Web Mercator IDs are treated as the same, e.g. 102100 equals 3857.
			if(isAnyWebMercator() && sr.isAnyWebMercator())
				return true;
			// Two different positive IDs that are not both Web Mercator never match, e.g. 4326 and
			// 3857.
			if (getID() > 0 && oWkid > 0)
				return false;
		}
		// Otherwise the texts are compared ignoring case; getText may first derive the text from a
		// positive ID.
		String oWkt = sr.getText();
		if (oWkt == null || getText() == null)
			return false;
		else
			return getText().toLowerCase().equals(oWkt.toLowerCase());
	}

	/**
	 * Returns the ID.
	 * 
	 * @return the ID of the {@code SpatialReference} object.
	 */
	public int getID() {
		return mWKID;
	}
	
	/**
	 * Returns the GCS.
	 * 
	 * @return the GCS of the {@code SpatialReference} object.
	 */
	public SpatialReference getGCS() {
		// The GCS is looked up once and cached.
		if (mGCS == null) {
			int gcsWkid = nativeGetGCS(mWKID);
			mGCS = new SpatialReference(gcsWkid);
		}
		return mGCS;
	}
	    
	/**
	 * Gets the latest well-known id of this coordinate system,
	 * or -1 if it has neither a WKID nor a WKT.
	 */
	public int getLatestID() {
		int latestID = -1;
		// An ID of 0 means only the WKT identifies this reference; -1 means there is neither, so
		// -1 is returned.
		if (mWKID == 0) {
			latestID = nativeGetLatestIDFromWKT(mWKT);
		} else if (mWKID != -1) {
			latestID = nativeGetLatestID(mWKID);
		}
		return latestID;
	}

	/**
	 * Gets the old well-known id of this coordinate system,
	 * or -1 if it has neither a WKID nor a WKT.
	 */
	public int getOldID() {
		int oldID = -1;
		if (mWKID == 0) {
			oldID = nativeGetOldIDFromWKT(mWKT);
		} else if (mWKID != -1) {
			oldID = nativeGetOldID(mWKID);
		}
		return oldID;
	}

	/**
	 * Returns the Well-known text.
	 * 
	 * @return The Well-known text of the {@code SpatialReference} object.
	 */
	public String getText() {
		// Text derived from an ID is cached, so later calls skip the native lookup.
		if (mWKT == null && mWKID == -1) {
			return null;
		} else if (mWKT == null) {
			mWKT = nativeGetWKT(mWKID);
		}
		return mWKT;
	}
	 
	/**
	 *  Returns the coordinate system type.
	 *  
	 *  @return the coordinate system type 
	 */
	public Type getCoordinateSystemType() {
		// An ID of -1 is passed to the native lookup as is; codes it does not recognize become
		// LOCAL.
		if (mWKID == 0)
			return Type.fromCode(nativeGetCoordinateSystemTypeFromWKT(mWKT));
		else
			return Type.fromCode(nativeGetCoordinateSystemType(mWKID));
	}

	/**
	 * Returns the convergence angle for the specified location.
	 */
	public double getConvergenceAngle(Point location) {
		// A null location throws a NullPointerException.
		return nativeGetConvergenceAngle(location.getX(), location.getY(), mWKID);
	}

	/**
	 * Returns true if the {@code SpatialReference} is a Web Mercator.
	 * 
	 * @return true if is any Web Mercator. Otherwise, false.
	 */
	public boolean isAnyWebMercator() {
		return mWKID == WKID_WGS84_WEB_MERCATOR
				|| mWKID == WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE
				|| mWKID == WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE_10;
	}

	/**
	 * Returns true if the {@code SpatialReference} is a WGS 84.
	 * 
	 * @return true if is WGS84. Otherwise, false.
	 */
	public boolean isWGS84() {
		return mWKID == WKID_WGS84;
	}
    
	/**
	 * Returns the extent which is valid for panning.
	 * 
	 * @return A bounding box representing the extent which is usable for panning,
	 *         or null if none is available.
	 */
	public Envelope getPannableExtent() {
		if (mWKID != -1) {
			double[] xy = nativeGetPannableExtent(mWKID);  
			// A result of any length other than 4 is treated as no extent.
			if (xy != null && xy.length == 4)
				return new Envelope(xy[0], xy[1], xy[2], xy[3]);
		}
		return null;
	}
	
	/**
	 * Returns the tolerance of the spatial reference.
	 */
	public double getTolerance() {
		// NaN marks a tolerance that has not been computed yet; the first call caches the value at
		// index 0.
		if (Double.isNaN(mTolerance)) {
			mTolerance = getToleranceAt(0);
		}
		return mTolerance;
	}

	/**
	 * Returns the units of the spatial reference.
	 * 
	 * If this spatial reference has an authority code (WKID) this returns
	 * the implied unit of the authority code.
	 * 
	 * If this spatial reference has well-known text (WKT) that spatial reference
	 * object returns the unit specified in the WKT.
	 * 
	 * Spatial references that are of type LOCAL return the unit that was
	 * specified at the time it was constructed.
	 * 
	 * @see #createLocal(Unit)
	 * 
	 * @return The unit
	 */
	public Unit getUnit() {
		if (mUnit == null) {
			// Local references keep the unit given at creation, which stays null for
			// createLocal().
			if (mWKID > 0) {
				mUnit = Unit.create(nativeGetUnit(mWKID));
			} else if (mWKT != null) {
				mUnit = Unit.fromWKT(mWKT);
			}
		}
		return mUnit;
	}
   
	/**
	 * Returns a JSON representation of the {@code SpatialReference} object.
	 * 
	 * @return a JSON representation of the {@code SpatialReference} object.
	 */
	public String toJson() {
		StringBuilder sb = new StringBuilder();
		sb.append( "{" );
		// A positive ID is written, otherwise a non-empty WKT; a local reference produces "{}",
		// which fromJson reads as null.
		if (mWKID > 0)
			sb.append( ("\"wkid\":" + mWKID));
		else if (mWKT != null && mWKT.length() > 0)
			sb.append( ("\"wkt\":\"" + mWKT.replace("\\", "\\\\").replace("\"", "\\\"") + "\""));
		sb.append( "}" );
		return sb.toString();
	}

	@Override
	public String toString() {
		return "SpatialReference [mWKID=" + mWKID + ", mWKT=" + mWKT
				+ ", mUnit=" + mUnit + ", mTolerance=" + mTolerance + ", mGCS=" + mGCS
				+ "]";
	}
	
	/**
	 * Serialize the object.
	 * 
	 * @throws InvalidObjectException if this object cannot be serialized.
	 */
	Object writeReplace() throws InvalidObjectException {
		// Instances are serialized through a proxy holding the type and either the unit or the
		// WKT; cached values are not written.
		SpatialReferenceSerializer s = new SpatialReferenceSerializer();
		s.setSpatialReferenceByValue(this);
		return s;
	}

	/**
	 * Internal methods
	 */
	static native double[][] nativeToPoints(String[] points, int mWKID, String mWKT, int type, int reserve);
	static native String[] nativeFromPoints(double[][] pointsArray, int mWKID, String mWKT, int type, int precision, int reserve, boolean bumpValues, boolean truncateValues);
	static native int nativeGetWKID(String wkt);
	static native String nativeGetWKT(int mWKID);
	static native int nativeGetCoordinateSystemType(int mWKID);
	static native int nativeGetCoordinateSystemTypeFromWKT(String wkt);
	static native int nativeGetGCS(int mWKID);
	static native int nativeGetOldID(int wkid);
	static native int nativeGetOldIDFromWKT(String wkt);
	static native int nativeGetLatestID(int wkid);
	static native int nativeGetLatestIDFromWKT(String wkt);
	static native double nativeGetConvergenceAngle(double x, double y, int mWKID);
	static native double[] nativeGetPannableExtent(int mWKID);
	static native double nativeGetTolerance(int wkid, int wantXY);
	static native int nativeGetUnit(int wkid);

	/**
	 * -1 means no ID at all; 0 means the reference is known only by its WKT.
	 */
	private int mWKID = -1;
	private String mWKT = null;
	private Unit mUnit = null;
	private double mTolerance = Double.NaN;
	private SpatialReference mGCS = null;
}
