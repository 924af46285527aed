package com.esri.core.internal.tasks;

import com.esri.core.map.CallbackListener;

/**
 * These state codes are passed to onCompletion.
 */
public interface TaskListener<V> {
	public static final short ON_CANCEL=0;
	public static final short ON_OK=1;
	public static final short ON_ERROR=-1;
	/**
	 * Invoked on completion of task
	 * @param state completion state
	 * @param result result of task; depending on whether the task completed successfully this object will be null or
	 * of a specific type 
	 */
	void onCompletion(short state, V result);
	void onError(Throwable e);

	/**
	 * Hands a task's outcome to a CallbackListener: the result once the task has completed, unless
	 * it was cancelled or an error was already reported.
	 */
	static <V> TaskListener<V> from(final CallbackListener<V> callback) {
		return new TaskListener<V>() {
			private boolean errored;

			@Override
			public void onCompletion(short state, V result) {
				if (callback != null && state != ON_CANCEL && !errored) {
					callback.onCallback(result);
				}
			}

			@Override
			public void onError(Throwable e) {
				errored = true;
				if (callback != null) {
					callback.onError(e);
				}
			}
		};
	}
}
