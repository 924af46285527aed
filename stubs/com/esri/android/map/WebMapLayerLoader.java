// Stand-in for the ArcGIS runtime's com.esri.android.map.WebMapLayerLoader: what a layer built
// from a web map loads its service info through and reports its addition to.
package com.esri.android.map;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.WebMapLayer;

interface WebMapLayerLoader {

	LoadResult loadServiceInfo(ServiceTask<?> task, Layer layer, WebMapLayer webMapLayer) throws Exception;

	void invokeOnWebMapLoadListener(WebMapLayer webMapLayer, Layer layer, UserCredentials credentials);
}
