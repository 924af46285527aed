// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.CoordinateConverter): converts GPS
// (WGS84) or common (GCJ02) coordinates into Baidu's BD09 with the published offset formulas.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter
{
    public enum CoordType
    {
        GPS,
        COMMON
    }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType type)
    {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng)
    {
        this.coord = latLng;
        return this;
    }

    /** The coordinate in BD09, or null when no coordinate or source type was given. */
    public LatLng convert()
    {
        if (coord == null || from == null)
        {
            return null;
        }
        double[] gcj = from == CoordType.GPS ? wgs84ToGcj02(coord.latitude, coord.longitude)
                : new double[] { coord.latitude, coord.longitude };
        double[] bd = gcj02ToBd09(gcj[0], gcj[1]);
        return new LatLng(bd[0], bd[1]);
    }

    static boolean outOfChina(double lat, double lng)
    {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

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

    /** WGS84 to GCJ02 ({lat, lng}); points outside China are not offset. */
    static double[] wgs84ToGcj02(double lat, double lng)
    {
        if (outOfChina(lat, lng))
        {
            return new double[] { lat, lng };
        }
        double dLat = offsetLat(lng - 105.0, lat - 35.0);
        double dLng = offsetLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[] { lat + dLat, lng + dLng };
    }

    static double[] gcj02ToBd09(double lat, double lng)
    {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[] { z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065 };
    }

    static double[] bd09ToGcj02(double lat, double lng)
    {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[] { z * Math.sin(theta), z * Math.cos(theta) };
    }

    /** BD09 back to WGS84, by refining a guess until its forward conversion meets the point. */
    public static double[] bd09ToWgs84(double lat, double lng)
    {
        double[] gcj = bd09ToGcj02(lat, lng);
        double[] wgs = { gcj[0], gcj[1] };
        for (int i = 0; i < 10; i++)
        {
            double[] back = wgs84ToGcj02(wgs[0], wgs[1]);
            wgs[0] -= back[0] - gcj[0];
            wgs[1] -= back[1] - gcj[1];
        }
        return wgs;
    }

    /** WGS84 to GCJ02, for location clients asked for "gcj02". */
    public static double[] gpsToCommon(double lat, double lng)
    {
        return wgs84ToGcj02(lat, lng);
    }
}
