/*
 * Fetches the description of one portal item and parses it into a PortalItem bound to the input's
 * portal. The URL base/content/items/<id> is built once at construction. fetchItem sends a GET
 * with the input's request parameters and hands the whole JSON reply to PortalItem.fromJson.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalItem;

import java.util.Map;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class PortalItemTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public PortalItemTask(PortalActionInput input, String serviceURL,
			String itemId, UserCredentials credentials) {
		// The shorter form passes a null listener.
		this(input, serviceURL, itemId, credentials, null);
	}

	public PortalItemTask(PortalActionInput input, String serviceURL,
			String itemId, UserCredentials credentials,
			TaskListener<PortalItem> listener) {
		super(input, buildItemUrl(serviceURL, itemId), credentials, listener);
	}

	private static final String buildItemUrl(String serviceUrl, String itemId) {

		return serviceUrl + "/content/items/" + itemId;
	}

	@Override
	public Object execute() throws IOException, Exception {
		return fetchItem();
	}

	public PortalItem fetchItem() throws IOException, Exception {
		Map<String, String> map = actionInput.generateRequestParams();
		AuthContext credentials = getServiceCredentials();

		// The whole reply is passed to PortalItem.fromJson, and no check for a JSON object is made
		// here. The cast to PortalActionInput in the next step holds because both constructors
		// take one.
		JsonParser jp = RestRequestHandler.get(serviceURL, map, credentials);

		// parse the item
		PortalItem result = PortalItem.fromJson(jp,
				((PortalActionInput) getActionInput()).portal);

		return result;
	}
}
