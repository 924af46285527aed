/*
 * Base for tasks that call a service. It adds three things to BaseTask's listener-driven run: the
 * service URL, fixed at construction; user credentials, which can be changed; and an optional
 * response listener.
 */
package com.esri.core.internal.tasks;

import com.esri.core.internal.io.handler.ResponseListener;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.io.UserCredentials;

public abstract class ServiceTask<V> extends BaseTask<V> {
	private static final long serialVersionUID = 1L;

	protected final String serviceURL;
	protected UserCredentials credentials;
	ResponseListener responseListener;
	
	protected ServiceTask(ActionInput actionInput, String serviceURL,UserCredentials credentials) {
		// With no listener given, BaseTask substitutes one that only prints errors.
		this(actionInput, serviceURL, credentials, null);
	}
	protected ServiceTask(ActionInput actionInput, String serviceURL,UserCredentials credentials,TaskListener<V> listener) {
		super(actionInput, listener);
		this.credentials=credentials;
		this.serviceURL=serviceURL;	
	}
	public UserCredentials getCredentials() {
		return credentials;
	}
	public ResponseListener getResponseListener() {
		return responseListener;
	}
	/**
	 * @return the credentials context for the service URL and the task's credentials
	 */
	protected AuthContext getServiceCredentials(){
		// Built from the current credentials on each call, so credentials set later with
		// setCredentials are used by later calls.
		return AuthContext.create(serviceURL, credentials);
	}
	public String getServiceURL() {
		return serviceURL;
	}
	public void setCredentials(UserCredentials credentials) {
		this.credentials = credentials;
	}
	public void setResponseListener(ResponseListener responseListener) {
		this.responseListener = responseListener;
	}
}
