/*
 * Builds the popup info for one sublayer on the request pool, for createPopupInfo with a callback.
 * It starts from getBasePopupInfo, which skips the layer's own getPopupInfo override and its
 * blocking fetch. When no popup info exists, it makes a new one and attaches a LayerServiceInfo
 * taken from layerServiceInfos or fetched from the server. When the popup info exists but lacks
 * that LayerServiceInfo, it fills it in the same way. The listener gets onCallback with the
 * result, or onError followed by onCallback(null), and any exception is rethrown.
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
class TiledPopupInfoCreator implements Callable
{
	final ArcGISTiledMapServiceLayer layer;
	
	final int layerIndex;
	final CallbackListener listener;
	
	TiledPopupInfoCreator( ArcGISTiledMapServiceLayer layer, int layerIndex, CallbackListener listener )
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
            // An interrupt set by cancelling the Future stops the task before any request and is
            // reported like any other failure.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }
            if(pInfo == null) {
            	
            	pInfo = new ArcGISPopupInfo(new PopupInfo());
    			
    			// Field infos are set only when the LayerServiceInfo is fetched here; a cached one
    			// is attached as it is.
    			pInfo.layerServiceInfo = layer.layerServiceInfos.get(layerIndex);
    			
    			if(pInfo.layerServiceInfo == null) {
    				
    				LayerServiceInfoTask task = new LayerServiceInfoTask(layer.getUrl() + "/" + String.valueOf(layerIndex), layer.credentials);
    				pInfo.layerServiceInfo = task.fetchLayerServiceInfo();
    				
    				if(pInfo.layerServiceInfo != null) {
    				
		                LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
		                
		                // The LinkedHashMap keeps the server's field order and is keyed by name:
		                // fields "A" (alias "Area") and "B" give {A→label "Area", B→its alias}. A
		                // duplicate name replaces the earlier entry but keeps its position.
		                for(Field field : pInfo.layerServiceInfo.getFields()) {
		                	
		                	PopupFieldInfo pFieldInfo = new PopupFieldInfo();
		                	pFieldInfo.setFieldName(field.getName());
		                	pFieldInfo.setLabel(field.getAlias());
		                	
		                	fieldInfos.put(field.getName(), pFieldInfo);
		                	
		                }
		                
		                pInfo.setFieldInfos(fieldInfos);
		                
    				}
    			
    				// Even a null fetch result is cached; get returns null for it, so a later call
    				// fetches again.
    				layer.layerServiceInfos.put(layerIndex, pInfo.layerServiceInfo);
            	
    			}
                
            } else if(pInfo.layerServiceInfo == null) {
    			
    			pInfo.layerServiceInfo = layer.layerServiceInfos.get(layerIndex);
    			
    			if(pInfo.layerServiceInfo == null) {
    				LayerServiceInfoTask task = new LayerServiceInfoTask(layer.getUrl() + "/" + String.valueOf(layerIndex), layer.credentials);
    				pInfo.layerServiceInfo = task.fetchLayerServiceInfo();
    				layer.layerServiceInfos.put(layerIndex, pInfo.layerServiceInfo);
    			}
    		
            }
            
            // The finally block still runs after this return, so onCallback gets the popup info
            // before the Future completes.
            return pInfo;
        } catch (Exception e) {
        	// Clearing pInfo makes the finally block pass null to onCallback after onError.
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
