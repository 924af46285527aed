package com.esri.core.geometry;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 *  Transformation class for projecting between geographic coordinate systems.
 */
public class GeographicTransformation {
	
	/**
	 * Instances come only from create or fromJson. Any key not listed here is left out of the
	 * fields, and toJson never writes it back.
	 */
	private static final String wkidKey = "wkid";
    private static final String latestWkidKey = "latestWkid";
    private static final String wktKey = "wkt";
	private static final String transformForwardKey = "transformForward";
	private String wkt;
	/**
	 * -1 means the WKID is unset. loadWkt only asks the native layer when wkid is positive, so -1
	 * never reaches it.
	 */
	private int wkid = -1;
    /**
     * -1 means unset. toJson writes latestWkid only when it is greater than 0.
     */
    private int latestWkid = -1;
	private boolean transformForward = true;

	/**
	 * Private, so a caller cannot build an instance with all fields still at their defaults.
	 */
	private GeographicTransformation() {}

    //load WKT
    private String loadWkt(){
        String wktText = null;
        if (wkid > 0) {
            wktText = GeometryEngineCore.nativeGetTransformationWktxt(wkid);
        }

        return wktText;
    }
	
    /**
     * Returns a new GeographicTransformation if given WKID is valid.
     * 
     * @param wkid
     *            the Well Known ID of the geographic transformation.
     * @return a new GeographicTranformation.
     */
    public static GeographicTransformation create(int wkid) {
    	return GeographicTransformation.create(wkid, true);
    }
    
    /**
     * Returns a new GeographicTransformation if given WKID is valid.
     * 
     * @param wkid
     *            the Well Known ID of the geographic transformation.
     * @param transformForward
     * 			  defines the direction of the transformation.
     * @return a new GeographicTranformation.
     */
    public static GeographicTransformation create(int wkid, boolean transformForward) {
    	// 0 and negative IDs are rejected before the native call. -1 is the value create(String)
    	// passes when it has no WKID.
    	if (wkid < 1) {
            throw new IllegalArgumentException("Failed to create geographic transformation. Given WKID is invalid.");
        }
    	
        String json = GeometryEngineCore.nativeGetGeoTx(wkid, null, transformForward);
        // A null from the native layer means the ID was not accepted. It is reported as a
        // RuntimeException, not an IllegalArgumentException.
        if (json == null) {
            throw new RuntimeException("Failed to create geographic transformation. Given WKID is invalid.");
        }
        
        try {
        	// Parse failures are wrapped unchecked, so callers of create never handle
        	// JsonParseException.
        	GeographicTransformation geoTransform = GeographicTransformation.fromJson(json);
        	return geoTransform;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new GeographicTransformation if given WKT is valid.
     * 
     * @param wkt
     *            the Well Known Text of the geographic transformation.
     * @return a new GeographicTranformation.
     */
    public static GeographicTransformation create(String wkt) {
    	return GeographicTransformation.create(wkt, true);
    }
    
    /**
     * Returns a new GeographicTransformation if given WKT is valid.
     * 
     * @param wkt
     *            the Well Known Text of the geographic transformation.
     * @param transformForward
     * 			  defines the direction of the transformation.
     * @return a new GeographicTranformation.
     */
    public static GeographicTransformation create(String wkt, boolean transformForward) {
    	// Null, empty and whitespace-only text such as "  " are all rejected here.
    	if (wkt == null || wkt.trim().isEmpty()) {
            throw new IllegalArgumentException("Failed to create geographic transformation. Given WKT is invalid.");
        }
    	
        // The -1 WKID leaves the WKT as the only definition passed to the native layer.
        String json = GeometryEngineCore.nativeGetGeoTx(-1, wkt, transformForward);
        if (json == null) {
            throw new RuntimeException("Failed to create geographic transformation. Given WKT is invalid.");
        }
        
        try {
        	GeographicTransformation geoTransform = GeographicTransformation.fromJson(json);
        	return geoTransform;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a GeographicTransformation from a JSON string buffer.
     * 
     * @param jsonStr
     *            a JSON string buffer
     * @return a new GeographicTransformation
     * @throws JsonParseException
     */
    public static GeographicTransformation fromJson(String jsonStr) throws JsonParseException, IOException {
        // Null input gives null, not an exception.
        if (jsonStr == null)
            return null;

        JsonParser jsonParser = GeometryJsonUtils.createParser(jsonStr);
        GeographicTransformation gt = fromJson(jsonParser);
        jsonParser.close();
        return gt;
    }

    /**
     * Creates a GeographicTransformation from a JsonParser.
     * 
     * @param jsonParser
     *            a JsonParser over a JSON object representing a geographic transformation.
     * @throws JsonParseException
     */
    public static GeographicTransformation fromJson(JsonParser jsonParser) throws JsonParseException, IOException {
        // Returns null rather than throwing when the parser is not at the start of an object.
        if (!GeometryJsonUtils.isStartObject(jsonParser))
            return null;

        // Keys missing from the JSON keep the defaults: wkid -1, latestWkid -1, wkt null,
        // transformForward true.
        GeographicTransformation gt = new GeographicTransformation();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            if (wkidKey.equals(name)) {
                jsonParser.nextToken();
                gt.wkid = jsonParser.getIntValue();
            } else if (latestWkidKey.equals(name)) {
                jsonParser.nextToken();
                gt.latestWkid = jsonParser.getIntValue();
            } else if (wktKey.equals(name)) {
                jsonParser.nextToken();
                gt.wkt = jsonParser.getText();
            } else if (transformForwardKey.equals(name)) {
                jsonParser.nextToken();
                gt.transformForward = jsonParser.getBooleanValue();
            } else {
                jsonParser.skipChildren();
            }
        }

        return gt;
    }

    /**
     * Getter for the Latest Well Known Id associated with this geographic
     * transformation.
     * 
     * @return latest Well Known Id.
     */
    public int getLatestWkid() {
        return latestWkid;
    }

    /**
     * Getter for Well Known Id associated with this geographic transformation.
     * 
     * @return Well Known Id.
     */
    public int getWkid() {
        return wkid;
    }

    /**
     * Getter for Well Known Text associated with this geographic transformation.
     * 
     * @return Well Known Text.
     */
	public String getWkt() {
		// The WKT is loaded lazily. If loadWkt returns null, every later call repeats the native
		// lookup.
		if (wkt == null)
            wkt = loadWkt();
        return wkt;
	}
	
	/**
     * Getter for the direction of the geographic transformation.
     * 
     * @return true if direction is forward. Otherwise, false.
     */
	public boolean isTransformForward()
	{
		return transformForward;
	}
	
	/*
	 * Convert to json string.
	 */
	public String toJson() {
        // Reads the wkt field, not getWkt(), so a WKT that was never loaded is left out. wkid is
        // written even when it is -1. Example: wkid 1234, forward, no WKT gives
        // {"wkid":1234,"transformForward":true}. Quotes in the WKT are escaped.
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        sb.append("\"wkid\":");
        sb.append(wkid);
        if (latestWkid > 0) {
            sb.append(",");
            sb.append("\"latestWkid\":");
            sb.append(latestWkid);
        }
        sb.append(",");
        sb.append("\"transformForward\":");
        sb.append(transformForward);
        if (wkt != null) {
            sb.append(",");
            sb.append("\"wkt\":");
            sb.append("\"" + wkt.replace("\"", "\\\"") + "\"");
        }

        sb.append("}");
        return sb.toString();
    }
	
	@Override
	public String toString()
	{
		// Leaves out latestWkid and the WKT.
		return "GeographicTransformation [WKID: " + wkid + ", Transform Forward: " +
				transformForward + "]";
	}
	
}
