// Stand-in for the Baidu panorama SDK (com.baidu.lbsapi.panoramaview.PanoramaRequest): the
// panorama service is Baidu's server, which can't be had; every query answers "no data" (null),
// which the callers read as an empty album.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

public class PanoramaRequest
{
    private static PanoramaRequest instance;

    private PanoramaRequest()
    {
    }

    public static synchronized PanoramaRequest getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    public String getPanoramaByIIdWithJson(String iid)
    {
        return null;
    }
}
