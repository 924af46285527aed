/*
 * Gives each instance its own two fixed pools of poolSize threads, plus a way to stop both.
 */
package com.esri.core.internal.tasks;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Thread pools for tasks.
 */
public class ThreadPools implements Serializable { 
	private static final long serialVersionUID = 1L;
	static short poolSize=5;

	public final ThreadPoolExecutor primaryPool = (ThreadPoolExecutor)Executors.newFixedThreadPool(poolSize);
	
	public final ThreadPoolExecutor secondaryPool =(ThreadPoolExecutor) Executors.newFixedThreadPool(poolSize);
	
	public synchronized void shutdownPools() {
		try{
			// After shutdown, tasks submitted to either pool are dropped silently instead of
			// throwing. The finally block still stops the secondary pool if stopping the primary
			// one throws.
			primaryPool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
			primaryPool.shutdownNow();
		}finally{
			secondaryPool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
			secondaryPool.shutdownNow();		
		}
	}

}
