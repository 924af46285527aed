// Stand-in for the ArcGIS runtime's com.esri.android.runtime.ArcGISRuntime: it keeps the client
// id the app sets and checks it through the runtime's licence check (LicenseImpl), whose native
// side here refuses every id, so the answer is never VALID. It grants no licence level.
package com.esri.android.runtime;

import com.esri.core.internal.RuntimeHelper;
import com.esri.core.runtime.LicenseImpl;
import com.esri.core.runtime.LicenseResult;

public final class ArcGISRuntime
{
    private static String clientId;

    private ArcGISRuntime()
    {
    }

    /** Records the client id and returns what the licence check says of it. */
    public static LicenseResult setClientId(String id)
    {
        clientId = id;
        RuntimeHelper.initialize();
        return new LicenseImpl().validateClientId(id);
    }
}
