/*
 * Builds popup info for one layer of a dynamic map service on a request pool thread. It starts
 * from the inherited popup: if none exists, it creates one and fills its layer description and
 * field list; otherwise it only fills a missing description. Descriptions are cached in the
 * layer's shared layerServiceInfos map. The result goes both to the optional listener and to the
 * returned value.
 */
package com.esri.android.map.ags;

import com.esri.core.internal.tasks.ags.LayerServiceInfoTask;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Field;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
class DynamicPopupInfoCreator implements Callable<ArcGISPopupInfo> {
    final ArcGISDynamicMapServiceLayer layer;
    final CallbackListener listener;
    final int layerId;

    DynamicPopupInfoCreator(ArcGISDynamicMapServiceLayer layer, int layerId, CallbackListener listener) {
        super();
        this.layer = layer;
        this.layerId = layerId;
        this.listener = listener;
    }

    /**
     * On success, the listener gets onCallback with the popup. On any failure, the popup is reset
     * to null, the listener gets onError and then onCallback(null) from the finally block, and the
     * exception is rethrown to the Future.
     */
    public ArcGISPopupInfo loadPopupInfo() throws EOFException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, InterruptedException, NoSuchMethodException, InvocationTargetException,
            JsonParseException, JsonMappingException, IOException, Exception {
        ArcGISPopupInfo popupInfo = ArcGISDynamicMapServiceLayer.accessLayerPopupInfo(this.layer, this.layerId);
        try {
            // The interruption check runs before any fetching, so a cancelled task does no network
            // work.
            if (Thread.currentThread().isInterrupted())
                throw new InterruptedException();
            if (popupInfo == null) {
                popupInfo = new ArcGISPopupInfo(new PopupInfo());
                // A cached description is attached without building field infos; field infos are
                // built only when the description is fetched here.
                popupInfo.layerServiceInfo = layer.layerServiceInfos.get(layerId);
                if (popupInfo.layerServiceInfo == null) {
                    // Blocking fetch from the service URL followed by the layer id, for example
                    // "/2" for layer 2.
                    popupInfo.layerServiceInfo = new LayerServiceInfoTask(
                            layer.getUrl() + "/" + layerId,
                            layer.credentials).fetchLayerServiceInfo();
                    if (popupInfo.layerServiceInfo != null) {
                        LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
                        // Fields are keyed by name in service order and labelled with their alias.
                        for (Field field : popupInfo.layerServiceInfo.getFields()) {
                            PopupFieldInfo popupFieldInfo = new PopupFieldInfo();
                            popupFieldInfo.setFieldName(field.getName());
                            popupFieldInfo.setLabel(field.getAlias());
                            fieldInfos.put(field.getName(), popupFieldInfo);
                        }
                        popupInfo.setFieldInfos(fieldInfos);
                    }

                    // Caches the result, even a null one, so later requests for this layer reuse
                    // it.
                    layer.layerServiceInfos.put(layerId, popupInfo.layerServiceInfo);
                }
            } else if (popupInfo.layerServiceInfo == null) {
                popupInfo.layerServiceInfo = layer.layerServiceInfos.get(layerId);
                if (popupInfo.layerServiceInfo == null) {
                    popupInfo.layerServiceInfo = new LayerServiceInfoTask(
                            layer.getUrl() + "/" + layerId,
                            layer.credentials).fetchLayerServiceInfo();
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
