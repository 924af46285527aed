package com.talrivex.ui.util;

/**
 * A converted position as text, as CoordTransform.convertLatLon returns it.
 */
public class CoordResult
{
    private final String lat;
    private final String lon;

    public CoordResult(String lat, String lon)
    {
        this.lat = lat;
        this.lon = lon;
    }

    public String getLat()
    {
        return lat;
    }

    public String getLon()
    {
        return lon;
    }
}
