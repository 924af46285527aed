// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): fixes come from the
// host's android.location.LocationManager (GPS and/or network, as the option's mode says) and are
// converted to the coordinate type the option names.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient
{
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener hostListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(Location location)
        {
            deliver(toBDLocation(location));
            if (option.scanSpan < 1000)
            {
                // A span below one second asks for a single fix.
                removeUpdates();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }

        @Override
        public void onProviderEnabled(String provider)
        {
        }

        @Override
        public void onProviderDisabled(String provider)
        {
        }
    };

    public LocationClient(Context context)
    {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener)
    {
        if (listener != null && !listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option)
    {
        this.option = option;
    }

    private List<String> providers(LocationManager manager)
    {
        List<String> wanted = new ArrayList<String>();
        if (option.mode != LocationClientOption.LocationMode.Battery_Saving && option.openGps)
        {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != LocationClientOption.LocationMode.Device_Sensors)
        {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<String>();
        for (String provider : wanted)
        {
            if (manager.isProviderEnabled(provider))
            {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    /**
     * Asks the host for fixes. The freshest last-known fix is reported at once; with no usable
     * provider, or no location permission, the listeners get a TypeCriteriaException result.
     */
    public void start()
    {
        if (started)
        {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager == null ? new ArrayList<String>() : providers(manager);
        if (providers.isEmpty())
        {
            deliver(new BDLocation(BDLocation.TypeCriteriaException, System.currentTimeMillis()));
            return;
        }
        try
        {
            Location last = null;
            for (String provider : providers)
            {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime()))
                {
                    last = known;
                }
            }
            if (last != null)
            {
                deliver(toBDLocation(last));
                if (option.scanSpan < 1000)
                {
                    return;
                }
            }
            for (String provider : providers)
            {
                // Fixes come straight from Android's own providers, so a network fix here is
                // whatever the platform's network provider reports, not a result from Baidu's
                // positioning service as in the SDK.
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, hostListener, Looper.getMainLooper());
            }
        }
        catch (SecurityException e)
        {
            deliver(new BDLocation(BDLocation.TypeCriteriaException, System.currentTimeMillis()));
        }
    }

    public void stop()
    {
        started = false;
        removeUpdates();
    }

    private void removeUpdates()
    {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null)
        {
            manager.removeUpdates(hostListener);
        }
    }

    private BDLocation toBDLocation(Location fix)
    {
        double lat = fix.getLatitude();
        double lng = fix.getLongitude();
        if ("bd09ll".equalsIgnoreCase(option.coorType))
        {
            LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
            return new BDLocation(fix, bd.latitude, bd.longitude);
        }
        if ("gcj02".equalsIgnoreCase(option.coorType))
        {
            double[] gcj = CoordinateConverter.gpsToCommon(lat, lng);
            return new BDLocation(fix, gcj[0], gcj[1]);
        }
        return new BDLocation(fix, lat, lng);
    }

    /** Listeners hear each result on the main thread, after the current call has returned. */
    private void deliver(final BDLocation location)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!started)
                {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
                {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
