package com.esri.core.tasks.ags;

import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.renderer.Renderer;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;

import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
/**
 * This task executes operations that use a feature service resource to generate
 * renderers.
 * 
 */
public class GenerateRendererTask {

	private String _url;
	private UserCredentials _credentials;

	/**
	 * Constructor accepting a feature service URL.
	 * 
	 * @param url
	 *            resource url
	 */
	public GenerateRendererTask(String url) {
		// Passes null credentials, so _credentials stays null for this task.
		this(url, null);
	}

	/**
	 * Constructor accepting a feature service URL and user credentials.
	 * 
	 * @param url
	 *            resource url
	 * @param credentials
	 */
	public GenerateRendererTask(String url, UserCredentials credentials) {
		_url = url;
		// Stores what getCopy() returns rather than the caller's instance. Null credentials stay
		// null, and getCopy() is not called for them.
		_credentials = credentials == null ? null : credentials.getCopy();
	}

	/**
	 * Runs a synchronous generate renderer task on the server and returns a
	 * {@link Renderer}.
	 * 
	 * @param params
	 *            The set of GenerateRenderer parameters.
	 * @return {@link Renderer}.
	 */
	public Renderer execute(GenerateRendererTaskParameters params)
			throws EOFException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			JsonMappingException, IOException, Exception {
		// Runs on the calling thread and uses no listener. The renderer or the declared exceptions
		// come straight back to the caller. A null params throws NullPointerException at
		// getParams().
		final com.esri.core.internal.tasks.ags.renderer.GenerateRendererTask task = new com.esri.core.internal.tasks.ags.renderer.GenerateRendererTask(
				params.getParams(), _url, _credentials);
		return task.generateRenderer();
	}

	/**
	 * Runs an asynchronous generate renderer task on the server.
	 * 
	 * @param params
	 *            The set of GenerateRenderer parameters.
	 * 
	 * @param callback
	 *            The callback to be triggered upon completion of generating the
	 *            renderer.
	 */
	public void executeAsync(GenerateRendererTaskParameters params,
			CallbackListener<Renderer> callback) {
		// A null callback gets a null listener instead of a wrapper. The wrapper calls its
		// callback without a null check.
		RendererTaskCallbackListener taskListener = callback == null ? null
				: new RendererTaskCallbackListener(callback);
		com.esri.core.internal.tasks.ags.renderer.GenerateRendererTask task = new com.esri.core.internal.tasks.ags.renderer.GenerateRendererTask(
				params.getParams(), _url, _credentials, taskListener);
		// The value returned by submit is dropped. Callers cannot wait for or cancel the task
		// through this method.
		TaskExecutors.auxPool.submit(task);
	}

	/**
	 * Forwards the results of the renderer task to the client callback.
	 * 
	 */
	private class RendererTaskCallbackListener implements
			TaskListener<Renderer> {

		/**
		 * Never null: instances are only created in executeAsync when the client callback is
		 * non-null.
		 */
		CallbackListener<Renderer> callback;

		RendererTaskCallbackListener(CallbackListener<Renderer> callback) {
			this.callback = callback;
		}

		/**
		 * Any other operationId reaches neither onCallback nor onError, so the client is told
		 * nothing.
		 */
		@Override
		public void onCompletion(short operationId, Renderer renderer) {

			// only a successful completion (1) is passed on
			if (operationId == 1)
				callback.onCallback(renderer);
		}

		@Override
		public void onError(Throwable e) {
			// Errors are forwarded whatever the operation outcome, on whichever thread reports
			// them.
			callback.onError(e);
		}
	}
}
