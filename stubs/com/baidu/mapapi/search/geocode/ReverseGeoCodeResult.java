// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode): the address found for a
// point, or an error when the lookup found none.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeResult
{
    public enum ERRORNO
    {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NETWORK_ERROR
    }

    public final ERRORNO error;
    private final String address;
    private final LatLng location;

    ReverseGeoCodeResult(ERRORNO error, String address, LatLng location)
    {
        this.error = error;
        this.address = address;
        this.location = location;
    }

    public String getAddress()
    {
        return address;
    }

    public LatLng getLocation()
    {
        return location;
    }
}
