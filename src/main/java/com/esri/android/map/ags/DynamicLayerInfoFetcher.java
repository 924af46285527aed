/*
 * Loads the service info of one sublayer of a dynamic map service layer, reusing the layer's cache
 * entry for that id when present and otherwise requesting it from the service and caching it. It
 * runs as a Callable and reports the result to an optional listener.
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
class DynamicLayerInfoFetcher implements Callable {
	final ArcGISDynamicMapServiceLayer layer;
	final int layerId;
	final CallbackListener callback;

	DynamicLayerInfoFetcher(ArcGISDynamicMapServiceLayer layer, int layerId, CallbackListener callback) {
		this.layer = layer;
		this.layerId = layerId;
		this.callback = callback;
	}

	public LayerServiceInfo fetchLayerInfo() throws EOFException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, NoSuchMethodException, InvocationTargetException, JsonParseException, JsonMappingException, IOException, Exception {
		LayerServiceInfo info = this.layer.layerServiceInfos
				.get(this.layerId);
		try {
			// Interruption is checked before any request so a cancelled task stops early, and the
			// thrown exception takes the same catch path as any failure.
			if (Thread.currentThread().isInterrupted()) {
				throw new InterruptedException();
			}
			if (info == null) {
				// The sublayer address is the layer URL plus the id, so id 3 gives the layer URL
				// followed by "/3".
				LayerServiceInfoTask task = new LayerServiceInfoTask(
						this.layer.getUrl() + "/"
								+ this.layerId,
								this.layer.credentials);
				info = task
						.fetchLayerServiceInfo();
				this.layer.layerServiceInfos.put(
						this.layerId,
						info);
			}
			return info;
		} catch (Exception exception) {
			// On failure the listener gets onError first and then the null notification from the
			// finally block.
			info = null;
			if (this.callback != null) {
				this.callback.onError(exception);
			}
			throw exception;
		} finally {
			// the callback is always notified, with null when loading failed
			if (this.callback != null) {
				this.callback.onCallback(info);
			}
		}
	}

	@Override
	public Object call() throws EOFException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, NoSuchMethodException, InvocationTargetException, JsonParseException, JsonMappingException, IOException, Exception {
		return this.fetchLayerInfo();
	}
}
