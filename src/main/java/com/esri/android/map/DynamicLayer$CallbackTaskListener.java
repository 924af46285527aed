package com.esri.android.map;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

class DynamicLayer$CallbackTaskListener<V> implements TaskListener<V> {
	final DynamicLayer layer;
	private final CallbackListener<V> callback;

	public DynamicLayer$CallbackTaskListener(DynamicLayer dynamic, String str, CallbackListener callback) {
		this.layer = dynamic;
		this.callback = callback;
	}

	@Override
	public void onCompletion(short idx, V obj) {
		// Only code 1 reaches the callback, but pendingTask is cleared for every completion.
		if (idx == 1) {
			callback.onCallback(obj);
		}
		layer.pendingTask = null;
	}

	@Override
	public void onError(Throwable throwable) {
		callback.onError(throwable);
		layer.pendingTask = null;
	}
}
