/*
 * Fetches the JSON at the given URL with no action input and no request parameters, and parses it
 * into a PortalInfo2; execute delegates to fetchValue.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.value.PortalInfo2;
import com.esri.core.io.UserCredentials;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public class ServiceValueTask extends ServiceTask {
	private static final long serialVersionUID = 1L;

	public ServiceValueTask(String url, UserCredentials userCredentials) {
        super(null, url, userCredentials);
    }
	
	public PortalInfo2 fetchValue() throws JsonParseException, IOException {
        // Null params leave only the URL and the credentials to shape the GET.
        JsonParser jparser = RestRequestHandler.get(serviceURL, null, getServiceCredentials());        
        PortalInfo2 new_val = PortalInfo2.fromJson(jparser);
		return new_val;
	}

	@Override
	public Object execute() throws JsonParseException, IOException {
		return this.fetchValue();
	}

}
