package com.esri.core.tasks.identify;

import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.identify.IdentifyParameters2;
import com.esri.core.internal.tasks.identify.IdentifyTask2;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import java.io.IOException;
/**
 * This task identifies features in the map based on a specified geometry.
 */
public class IdentifyTask {
	private String _url;
	/**
	 * Stays null when the URL-only constructor is used. With the other constructor it holds what
	 * getCopy returns, not the caller's object.
	 */
	private UserCredentials credential = null;

	/**
	 * Initializes a new instance of the IdentifyTask class.
	 * 
	 * @param url
	 *            The URL of a Map Service to use in the operation.
	 */
	public IdentifyTask(String url) {
		_url = url;
	}

	/**
	 * Creates a new Identify Task.
	 * 
	 * @param url
	 *            The URL of a Map Service to use in the operation.
	 * @param credentials
	 *            credentials for the secured service.
	 */
	public IdentifyTask(String url, UserCredentials credentials) {
		_url = url;
		credential = (credentials != null ? credentials.getCopy() : null);
	}

	/**
	 * Executes a map identify operation asynchronously.
	 * 
	 * @param params
	 *            Parameters for the identify operation.
	 * @param listener
	 *            The callback to handle the response.
	 * @return Future
	 */
	public Future<IdentifyResult[]> execute(final IdentifyParameters params,
			final CallbackListener<IdentifyResult[]> listener) {
		// Runs on the shared TaskExecutors.requestPool. The returned Future yields the results, or
		// null if an exception was passed to the listener instead.
		return TaskExecutors.requestPool.submit(new Callable<IdentifyResult[]>() {
			@Override
			public IdentifyResult[] call() throws IOException, Exception {
				IdentifyResult[] identifyResults = null;
				try {
					identifyResults = execute(params);
					// After an interrupt, such as cancelling the Future with interruption, the
					// listener is not called, though the results are still returned.
					if(!Thread.currentThread().isInterrupted() && listener != null) {
						listener.onCallback(identifyResults);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onError(e);
					} else {
						// With no listener the exception propagates out of call, so Future.get
						// throws an ExecutionException wrapping it.
						throw e;
					}
					
				}
				return identifyResults;
			}
		});

	}

	/**
	 * Executes a map identify operation synchronously.
	 * 
	 * @param params
	 *            specifying parameters for performing the identify operation.
	 * @return results.
	 */
	public IdentifyResult[] execute(IdentifyParameters params) throws IOException, Exception {

		IdentifyParameters2 params2 = params.getParams();
		IdentifyTask2 identifyTask2 = new IdentifyTask2(params2, _url,	credential);
		return identifyTask2.identify();
	}
}
