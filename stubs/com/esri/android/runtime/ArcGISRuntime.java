// Stand-in for the ArcGIS runtime's com.esri.android.runtime.ArcGISRuntime: it keeps the client
// id the app sets. It grants no licence level; the stand-in runtime has no licensing of its own.
package com.esri.android.runtime;

public final class ArcGISRuntime
{
    private static String clientId;

    private ArcGISRuntime()
    {
    }

    public static void setClientId(String id)
    {
        clientId = id;
    }
}
