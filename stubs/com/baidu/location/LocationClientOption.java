// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): how the
// LocationClient asks the host for fixes.
package com.baidu.location;

public final class LocationClientOption
{
    public enum LocationMode
    {
        /** GPS and network. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean locationNotify;
    boolean ignoreKillProcess = true;

    public void setLocationMode(LocationMode mode)
    {
        this.mode = mode;
    }

    /** "bd09ll", "gcj02" or "wgs84" (GPS coordinates as the device reports them). */
    public void setCoorType(String coorType)
    {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 the client reports one fix only. */
    public void setScanSpan(int scanSpan)
    {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps)
    {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify)
    {
        this.locationNotify = locationNotify;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess)
    {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
