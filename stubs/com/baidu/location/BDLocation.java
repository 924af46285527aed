// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one fix, built from an
// android.location.Location of the host, or an error type when no fix could be had.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation
{
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final float direction;
    private final float radius;
    private final float speed;
    private final int satelliteNumber;
    private final String time;

    BDLocation(int locType, long timeMillis)
    {
        this.locType = locType;
        this.latitude = Double.MIN_VALUE;
        this.longitude = Double.MIN_VALUE;
        this.altitude = Double.MIN_VALUE;
        this.direction = -1;
        this.radius = 0;
        this.speed = 0;
        this.satelliteNumber = 0;
        this.time = format(timeMillis);
    }

    /** A fix from the host; lat and lng are already in the client's coordinate type. */
    BDLocation(Location fix, double lat, double lng)
    {
        this.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        this.latitude = lat;
        this.longitude = lng;
        this.altitude = fix.hasAltitude() ? fix.getAltitude() : Double.MIN_VALUE;
        this.direction = fix.hasBearing() ? fix.getBearing() : -1;
        this.radius = fix.hasAccuracy() ? fix.getAccuracy() : 0;
        // Android reports metres per second; the SDK reports kilometres per hour.
        this.speed = fix.hasSpeed() ? fix.getSpeed() * 3.6f : 0;
        this.satelliteNumber = fix.getExtras() != null ? fix.getExtras().getInt("satellites", 0) : 0;
        this.time = format(fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis());
    }

    private static String format(long millis)
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public int getLocType()
    {
        return locType;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public double getAltitude()
    {
        return altitude;
    }

    public float getDirection()
    {
        return direction;
    }

    public float getRadius()
    {
        return radius;
    }

    public float getSpeed()
    {
        return speed;
    }

    public int getSatelliteNumber()
    {
        return satelliteNumber;
    }

    public String getTime()
    {
        return time;
    }

    /** The operator is not known to the stand-in: 0, the SDK's "unknown". */
    public int getOperators()
    {
        return 0;
    }

    /**
     * Address, city, district, description and nearby places come only when the option asks for
     * them (setIsNeedAddress and friends), which the app never does; so they are null, as in the SDK.
     */
    public String getAddrStr()
    {
        return null;
    }

    public String getCity()
    {
        return null;
    }

    public String getDistrict()
    {
        return null;
    }

    public String getLocationDescribe()
    {
        return null;
    }

    public List<Poi> getPoiList()
    {
        return null;
    }
}
