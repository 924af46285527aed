/*
 * Converts points between WGS84, GCJ02 and BD09, and measures distance. wgs84ToGcj02 is the base
 * step: it adds an offset in metres built from two series, then turns it into degrees on an
 * ellipsoid. gcj02ToWgs84 inverts that step by iteration. The BD09 pair wraps GCJ02 in a small
 * polar nudge plus a fixed shift, and the chained methods combine the two steps. All methods are
 * static and keep no state.
 */
package com.talrivex.ui.util;

/**
 * Conversions between the coordinate systems the maps use: WGS84 (GPS), GCJ02 (China's offset
 * system, used by the ArcGIS maps here) and BD09 (Baidu's). Every method takes and returns
 * {latitude, longitude}; points outside China are not offset, as the offset is only defined there.
 */
public final class CoordTransform
{
    /**
     * Ellipsoid semi-major axis in metres; together with EE, the squared eccentricity, it turns
     * the series' metre offsets into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double EARTH_RADIUS = 6371008.8;

    private CoordTransform()
    {
    }

    /**
     * A rectangle in degrees, not a border test: lat 51.5, lng -0.12 fails lng < 72.004, so
     * wgs84ToGcj02 returns that point unchanged.
     */
    private static boolean outOfChina(double lat, double lng)
    {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * x is longitude minus 105 and y is latitude minus 35, both in degrees; abs keeps the square
     * root defined west of 105.
     */
    private static double offsetLat(double x, double y)
    {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return r;
    }

    private static double offsetLng(double x, double y)
    {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }

    public static double[] wgs84ToGcj02(double lat, double lng)
    {
        if (outOfChina(lat, lng))
        {
            return new double[] { lat, lng };
        }
        double dLat = offsetLat(lng - 105.0, lat - 35.0);
        double dLng = offsetLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic is 1 - EE sin^2(lat). The next two lines divide the offsets by the meridian radius
        // A(1-EE)/magic^1.5 and by A/sqrt(magic) cos(lat), then scale radians to degrees.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[] { lat + dLat, lng + dLng };
    }

    /** The inverse of wgs84ToGcj02, refined until the forward conversion meets the point. */
    public static double[] gcj02ToWgs84(double lat, double lng)
    {
        // The GCJ02 point is the first guess, and each of ten fixed passes subtracts the forward
        // conversion's miss. Outside the box the forward step is the identity, so nothing changes.
        double[] wgs = { lat, lng };
        for (int i = 0; i < 10; i++)
        {
            double[] back = wgs84ToGcj02(wgs[0], wgs[1]);
            wgs[0] -= back[0] - lat;
            wgs[1] -= back[1] - lng;
        }
        return wgs;
    }

    public static double[] gcj02ToBd09(double lat, double lng)
    {
        // Takes (lng, lat) in polar form, nudges radius and angle, then shifts 0.006 in latitude
        // and 0.0065 in longitude. There is no box check here, so points outside China shift too.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[] { z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065 };
    }

    public static double[] bd09ToGcj02(double lat, double lng)
    {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[] { z * Math.sin(theta), z * Math.cos(theta) };
    }

    public static double[] wgs84ToBd09(double lat, double lng)
    {
        double[] gcj = wgs84ToGcj02(lat, lng);
        return gcj02ToBd09(gcj[0], gcj[1]);
    }

    public static double[] bd09ToWgs84(double lat, double lng)
    {
        double[] gcj = bd09ToGcj02(lat, lng);
        return gcj02ToWgs84(gcj[0], gcj[1]);
    }

    /** Great-circle distance in metres between two points (haversine formula). */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2)
    {
        // Takes degrees and returns metres. Example: (30, 120) to (31, 120) gives asin(sqrt h) =
        // 0.0087266 rad; times 2 x 6371008.8 that is about 111195 m.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The clamp keeps asin defined when rounding pushes sqrt(h) just past 1.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Converts a device's stored GPS position, given as text, to Baidu coordinates. Text that is
     * not a number comes back unchanged.
     */
    public static CoordResult convertLatLon(String lat, String lng)
    {
        try
        {
            // Null text fails at trim and non-numeric text fails at parseDouble; both throw
            // RuntimeExceptions that are caught below.
            double[] bd = wgs84ToBd09(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()));
            return new CoordResult(String.valueOf(bd[0]), String.valueOf(bd[1]));
        }
        catch (RuntimeException e)
        {
            return new CoordResult(lat, lng);
        }
    }
}
