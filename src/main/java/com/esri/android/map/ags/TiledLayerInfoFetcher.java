/*
 * Returns the LayerServiceInfo of one sublayer, run on the request pool by fetchLayerServiceInfo.
 * It reads the layer's shared layerServiceInfos map first, and only on a miss fetches from the
 * service URL plus "/" plus the index and stores the result there. The listener, when given,
 * always gets onCallback: with the result on success, or with null after onError on failure, and
 * the exception is then rethrown to the Future.
 */
package com.esri.android.map.ags;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.internal.tasks.ags.LayerServiceInfoTask;
import com.esri.core.map.CallbackListener;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
class TiledLayerInfoFetcher implements Callable 
{
	final ArcGISTiledMapServiceLayer layer;
	
	final int layerIndex;
	final CallbackListener listener;
	
	TiledLayerInfoFetcher( ArcGISTiledMapServiceLayer layer, int layerIndex, CallbackListener listener )
	{
		this.layer = layer;
		this.layerIndex = layerIndex;
		this.listener = listener;
	}
	
    @Override
    public LayerServiceInfo call() throws EOFException,
        ClassNotFoundException, IllegalAccessException,
        InstantiationException, InterruptedException,
        NoSuchMethodException, InvocationTargetException,
        JsonParseException, JsonMappingException, IOException, Exception {
    	LayerServiceInfo lInfo = null;
		try {
			lInfo = layer.layerServiceInfos.get(layerIndex);
			// Checking the interrupt flag before any network request lets a cancelled Future stop
			// early; the InterruptedException goes through the same catch path as any other
			// failure.
			if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }
			if(lInfo == null) {
				LayerServiceInfoTask task = new LayerServiceInfoTask(layer.getUrl() + "/" + String.valueOf(layerIndex), layer.credentials);
				lInfo = task.fetchLayerServiceInfo();
				// A null result is stored as well, but get returns null for it, so the next call
				// fetches again.
				layer.layerServiceInfos.put(layerIndex, lInfo);
			}
		} catch (Exception e) {
			lInfo = null;
			if (listener != null) {
                listener.onError(e);
            }
            // The finally block runs after this rethrow, so the listener sees onError and then
            // onCallback(null).
            throw e;
		} finally {
            if (listener != null) {
                listener.onCallback(lInfo);
            }
        }

		return lInfo;
    }

}
