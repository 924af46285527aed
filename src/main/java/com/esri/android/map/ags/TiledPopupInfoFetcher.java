/*
 * Completes an existing popup info for one sublayer on the request pool, for fetchPopupInfo.
 * Unlike TiledPopupInfoCreator it never creates one. When the base popup info lacks its
 * LayerServiceInfo, it takes it from the layer's layerServiceInfos map, or fetches it from the
 * service URL plus "/" plus the index and caches it. The listener always gets onCallback, preceded
 * by onError on failure.
 */
package com.esri.android.map.ags;

import com.esri.core.internal.tasks.ags.LayerServiceInfoTask;
import com.esri.core.map.CallbackListener;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
class TiledPopupInfoFetcher implements Callable
{
	final ArcGISTiledMapServiceLayer layer;
	
	final int layerIndex;
	final CallbackListener listener;
	
	TiledPopupInfoFetcher( ArcGISTiledMapServiceLayer layer, int layerIndex, CallbackListener listener )
	{
		this.layer = layer;
		this.layerIndex = layerIndex;
		this.listener = listener;
	}
	
	@Override
    public ArcGISPopupInfo call() throws EOFException,
            ClassNotFoundException, IllegalAccessException,
            InstantiationException, InterruptedException,
            NoSuchMethodException, InvocationTargetException,
            JsonParseException, JsonMappingException, IOException, Exception {
		ArcGISPopupInfo pInfo = layer.getBasePopupInfo(layerIndex);
        try {
            // Lets a cancelled Future stop before any network request; the exception takes the
            // error path below.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }
            // When the layer has no popup info, nothing is fetched: null is returned and passed to
            // onCallback.
            if(pInfo != null && pInfo.layerServiceInfo == null) {
    			
    			pInfo.layerServiceInfo = layer.layerServiceInfos.get(layerIndex);
    			
    			if(pInfo.layerServiceInfo == null) {
    				LayerServiceInfoTask task = new LayerServiceInfoTask(layer.getUrl() + "/" + String.valueOf(layerIndex), layer.credentials);
    				pInfo.layerServiceInfo = task.fetchLayerServiceInfo();
    				// A null fetch result is cached too, and since get returns null for it, a
    				// later call fetches again.
    				layer.layerServiceInfos.put(layerIndex, pInfo.layerServiceInfo);
    			}
    		
            }
            
            return pInfo;
        } catch (Exception e) {
        	// Setting pInfo to null makes the finally block report null to onCallback after
        	// onError, and then the exception is rethrown.
        	pInfo = null;
        	if (listener != null) {
                listener.onError(e);
            }
            throw e;
        } finally {
            if (listener != null) {
                listener.onCallback(pInfo);
            }
        }
    }		
}
