/*
 * Fetches the comments of one portal item and returns them as a list of PortalItemComment. The
 * constructors turn the base URL and item id into base/content/items/<id>/comments. fetchComments
 * then sends a GET with the input's request parameters and walks the JSON reply, parsing each
 * element of the "comments" array.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalItemComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class PortalItemCommentsTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public PortalItemCommentsTask(PortalActionInput input,
			String serviceURL, String itemId, UserCredentials credentials) {
		// The shorter form passes a null listener.
		this(input, serviceURL, itemId, credentials, null);
	}

	public PortalItemCommentsTask(PortalActionInput input,
			String serviceURL, String itemId, UserCredentials credentials,
			TaskListener<List<PortalItemComment>> listener) {
		// For example, base "B" with id "abc" gives "B/content/items/abc/comments".
		super(input, serviceURL + "/content/items/" + itemId + "/comments", credentials, listener);
	}

	@Override
	public Object execute() throws IOException, Exception {
		return fetchComments();
	}

	public List<PortalItemComment> fetchComments() throws IOException, Exception {
		Map<String, String> map = actionInput.generateRequestParams();
		AuthContext credentials = getServiceCredentials();

		JsonParser jp = RestRequestHandler.get(serviceURL, map, credentials);

		// The result stays null when the reply is not a JSON object, while an object without a
		// comments field yields an empty list.
		List<PortalItemComment> results = null;
		if (GeometryJsonUtils.isStartObject(jp)) {
			results = new ArrayList<PortalItemComment>();

			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();

				if (name.equals("comments")) {
					// The parser starts on the array's opening token. Each nextToken moves to the
					// start of the next element, which fromJson consumes, until the closing
					// bracket ends the loop.
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						results.add(PortalItemComment.fromJson(jp));
					}
				} else {
					jp.skipChildren();
				}
			}
		}
		return results;
	}
}
