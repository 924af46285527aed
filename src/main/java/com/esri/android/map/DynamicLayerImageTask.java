/*
 * Runs one synchronous getImage call for its layer on a pool thread and passes the bytes to the
 * listener through a CallbackTaskListener, which then clears the layer's pendingTask.
 */
package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.map.CallbackListener;

class DynamicLayerImageTask implements Runnable {
	final DynamicLayer layer;
	final String url;
	final CallbackListener listener;
	final int width;
	final int height;
	final Envelope envelope;
	
	DynamicLayerImageTask(DynamicLayer layer, String str, CallbackListener listener, int width, int height, Envelope envelope) {
		this.layer = layer;
		this.url = str;
		this.listener = listener;
		this.width = width;
		this.height = height;
		this.envelope = envelope;
	}

	@Override
	public void run() {
		DynamicLayer.CallbackTaskListener cbl = new DynamicLayer.CallbackTaskListener<>(layer, url, listener);

		try {
			cbl.onCompletion((short) 1,
					layer.getImage(width, height,
							envelope));
		} catch (Throwable t) {
			// Any Throwable, including interruption after a cancel, goes to onError, which also
			// clears pendingTask.
			cbl.onError(t);
		}
	}
}
