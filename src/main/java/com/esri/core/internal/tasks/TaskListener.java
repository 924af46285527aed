package com.esri.core.internal.tasks;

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
}
