// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCoder): reverse geocoding
// through the host's android.location.Geocoder, after converting the BD09 point back to WGS84.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the public GeoCoder, which also offers geocode for forward lookups answered through
 * onGetGeoCodeResult, this stub has only reverse lookups, so nothing here ever calls the
 * listener's onGetGeoCodeResult.
 */
public class GeoCoder
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder()
    {
    }

    public static GeoCoder newInstance()
    {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener)
    {
        this.listener = listener;
    }

    /** Drops the listener, so that a late answer reaches no destroyed screen. */
    public void destroy()
    {
        listener = null;
    }

    /** Looks the point up on a worker thread and answers the listener on the main thread. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option)
    {
        final LatLng point = option.location;
        final Context context = SDKInitializer.getContext();
        if (point == null || context == null)
        {
            return false;
        }
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                final ReverseGeoCodeResult result = lookUp(context, point);
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (listener != null)
                        {
                            listener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        return true;
    }

    private static ReverseGeoCodeResult lookUp(Context context, LatLng point)
    {
        if (!Geocoder.isPresent())
        {
            return new ReverseGeoCodeResult(ReverseGeoCodeResult.ERRORNO.NETWORK_ERROR, null, point);
        }
        double[] wgs = CoordinateConverter.bd09ToWgs84(point.latitude, point.longitude);
        try
        {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(wgs[0], wgs[1], 1);
            if (found == null || found.isEmpty())
            {
                return new ReverseGeoCodeResult(ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND, null, point);
            }
            Address address = found.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
            {
                text.append(address.getAddressLine(i));
            }
            return new ReverseGeoCodeResult(ReverseGeoCodeResult.ERRORNO.NO_ERROR, text.toString(), point);
        }
        catch (IOException e)
        {
            return new ReverseGeoCodeResult(ReverseGeoCodeResult.ERRORNO.NETWORK_ERROR, null, point);
        }
    }
}
