/*
 * Holds static executors shared by tasks. Two fixed pools of poolSize threads and one
 * single-thread executor are created when the class loads, and a shared pool is created on first
 * request.
 */
package com.esri.core.internal.tasks;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors for tasks.
 */
public class TaskExecutors implements Serializable {

	private static ExecutorService sharedPool;
	private static final long serialVersionUID = 1L;
	static short poolSize = 5;

	public static ExecutorService requestPool = Executors
			.newFixedThreadPool(poolSize);

	public static ExecutorService auxPool = Executors
			.newFixedThreadPool(poolSize);

	public static ExecutorService singlePool = Executors.newSingleThreadExecutor();

	/**
	 * Returns the shared pool, creating it on first use.
	 */
	public static synchronized ExecutorService getSharedPool() {
		// Synchronized, so concurrent first callers still create only one pool, sized by poolSize
		// at that moment.
		if (sharedPool == null) {
			sharedPool = Executors.newFixedThreadPool(poolSize);
		}
		return sharedPool;
	}
}
