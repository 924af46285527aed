/*
 * Lists a user's content, both items and folders, either at the root or inside one folder, and
 * returns them as a PortalUserContent. The URL is base/content/users/<username>, with /<folder>
 * added for a folder that is not blank. fetchUserContent sends a GET for it, walks the reply's
 * top-level fields and parses the "items" and "folders" arrays into two lists. Items are bound to
 * the input's portal.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalFolder;
import com.esri.core.portal.PortalItem;
import com.esri.core.portal.PortalUserContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class PortalUserContentTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public PortalUserContentTask(PortalActionInput input,
			String serviceURL, String username, String forlder, UserCredentials credentials) {
		// The shorter form passes a null listener.
		this(input, serviceURL, username, forlder, credentials, null);
	}

	public PortalUserContentTask(PortalActionInput input,
			String serviceURL, String username,
			String folder, UserCredentials credentials,
			TaskListener<PortalUserContent> listener) {
		super(input, buildUserContentUrl(serviceURL, username, folder), credentials, listener);
	}

	private static final String buildUserContentUrl(String serviceUrl,
			String username, String folder) {

		StringBuilder builder = new StringBuilder().append(serviceUrl).append("/content").
				append("/users/").append(username);

		// Null, empty and whitespace-only folders all select the root. For example, user "ann"
		// with folder " " gives base/content/users/ann, and with folder "f1" gives
		// base/content/users/ann/f1.
		if (folder != null && !"".equals(folder.trim())) {
			builder.append("/").append(folder);
		}

		return builder.toString();
	}

	@Override
	public Object execute() throws IOException, Exception {
		return fetchUserContent();
	}
	
	public PortalUserContent fetchUserContent() throws IOException, Exception {
		// Both lists start empty, so a reply that is not an object, or that lacks these fields,
		// still gives a PortalUserContent with empty lists.
		List<PortalItem> items = new ArrayList<PortalItem>();
		List<PortalFolder> folders = new ArrayList<PortalFolder>();

		Map<String, String> map = actionInput.generateRequestParams();
		AuthContext credentials = getServiceCredentials();
		
		JsonParser jp = RestRequestHandler.get(serviceURL, map, credentials);

		if (GeometryJsonUtils.isStartObject(jp)) {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();
				
				// The username and currentFolder values are read past and not kept.
				if (name.equals("username")) {
					jp.skipChildren();

				} else if (name.equals("currentFolder")) {
					jp.skipChildren();

				} else if (name.equals("items")) {
					// Each element's start token is handed to fromJson, and END_ARRAY ends the
					// loop. The same pattern is used for folders below.
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						items.add(PortalItem.fromJson(jp,
								((PortalActionInput) getActionInput()).portal));
					}
				} else if (name.equals("folders")) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						folders.add(PortalFolder.fromJson(jp));
					}
				}
			}
		}
		PortalUserContent result = new PortalUserContent(items, folders);
		return result;
	}
}
