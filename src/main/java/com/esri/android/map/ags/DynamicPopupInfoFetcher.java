/*
 * Completes the inherited popup info of one layer on a request pool thread without ever creating
 * one. A missing layer description is taken from the layer's layerServiceInfos cache, or fetched
 * and then cached. When the layer has no popup, the result is null, and the optional listener
 * hears the outcome either way.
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
class DynamicPopupInfoFetcher implements Callable<ArcGISPopupInfo> {
    final ArcGISDynamicMapServiceLayer layer;
    final int layerId;
    final CallbackListener listener;

    DynamicPopupInfoFetcher(ArcGISDynamicMapServiceLayer layer, int layerId, CallbackListener listener) {
        super();
        this.layer = layer;
        this.layerId = layerId;
        this.listener = listener;
    }

    /**
     * On failure, the listener gets onError followed by onCallback(null) from the finally block,
     * and the exception is rethrown. On success, it gets onCallback with the popup, which may be
     * null.
     */
    public ArcGISPopupInfo loadPopupInfo() throws EOFException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, InterruptedException, NoSuchMethodException, InvocationTargetException,
            JsonParseException, JsonMappingException, IOException, Exception {
        ArcGISPopupInfo popupInfo = ArcGISDynamicMapServiceLayer.accessLayerPopupInfoAlt(this.layer, this.layerId);
        try {
            if (Thread.currentThread().isInterrupted())
                throw new InterruptedException();
            // Nothing is fetched when there is no popup or it already has a description.
            if (popupInfo != null && popupInfo.layerServiceInfo == null) {
                popupInfo.layerServiceInfo = layer.layerServiceInfos.get(layerId);
                if (popupInfo.layerServiceInfo == null) {
                    popupInfo.layerServiceInfo = new LayerServiceInfoTask(
                            layer.getUrl() + "/" + layerId,
                            layer.credentials).fetchLayerServiceInfo();
                    // Stores the fetched description for later popup requests and for
                    // getLayerServiceInfo.
                    layer.layerServiceInfos.put(layerId, popupInfo.layerServiceInfo);
                }
            }
        } catch (Exception e) {
            popupInfo = null;
            if (listener != null) {
                listener.onError(e);
            }
            throw e;
        } finally {
            if (listener != null) {
                listener.onCallback(popupInfo);
            }
        }

        return popupInfo;
    }


    @Override
    public ArcGISPopupInfo call() throws EOFException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, InterruptedException, NoSuchMethodException, InvocationTargetException,
            JsonParseException, JsonMappingException, IOException, Exception {
        // Executor entry point; all work and listener reporting happen in loadPopupInfo.
        return loadPopupInfo();
    }

}
