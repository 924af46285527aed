/*
 * Fetches the items related to one portal item and returns them as PortalItem objects tied to the
 * input's portal. The URL base/content/items/<id>/relatedItems is built at construction.
 * fetchRelatedItems sends a GET for it, walks the top-level fields of the JSON reply and parses
 * each element of "relatedItems".
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.Portal;
import com.esri.core.portal.PortalItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class PortalRelatedItemsTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public PortalRelatedItemsTask(PortalActionInput input,
			String serviceURL, String itemId, UserCredentials credentials) {
		this(input, serviceURL, itemId, credentials, null);
	}

	public PortalRelatedItemsTask(PortalActionInput input,
			String serviceURL, String itemId, UserCredentials credentials,
			TaskListener<List<PortalItem>> listener) {
		// For example, base "B" with id "abc" gives "B/content/items/abc/relatedItems".
		super(input, serviceURL + "/content/items/" + itemId + "/relatedItems", credentials, listener);
	}

	@Override
	public Object execute() throws IOException, Exception {
		return fetchRelatedItems();
	}
	
	public List<PortalItem> fetchRelatedItems() throws IOException, Exception {
		// The list is created up front, so a reply that is not an object, or that has no
		// relatedItems field, gives an empty list rather than null.
		List<PortalItem> result = new ArrayList<PortalItem>();
		
		Map<String, String> map = actionInput.generateRequestParams();
		AuthContext credentials = getServiceCredentials();
		// The portal is read once before parsing and shared by every item parsed below.
		Portal portal = ((PortalActionInput)getActionInput()).portal;

		JsonParser jp = RestRequestHandler.get(serviceURL, map, credentials);

		if (GeometryJsonUtils.isStartObject(jp)) {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();
				
				// The total count is read past and not kept.
				if (name.equals("total")) {
					jp.skipChildren();

				} else if (name.equals("relatedItems")) {
					// Each step lands on the start token of the next element, which
					// PortalItem.fromJson consumes, and END_ARRAY ends the loop.
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						result.add(PortalItem.fromJson(jp, portal));
					}
				}
			}
		}
		return result;
	}
}
