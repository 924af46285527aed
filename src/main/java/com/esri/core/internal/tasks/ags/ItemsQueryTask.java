/*
 * Runs a portal item search. The constructor appends "/search" to the given URL, and searchItems
 * sends a GET there with the PortalActionInput's parameters. It reads total, nextStart and the
 * results array from the JSON reply, turns each result into a PortalItem bound to the input's
 * portal, and returns them in a PortalQueryResultSet with the current params and those from
 * withNextStart. A reply that is not a JSON object gives null, and execute delegates to
 * searchItems.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalItem;
import com.esri.core.portal.PortalQueryParams;
import com.esri.core.portal.PortalQueryResultSet;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class ItemsQueryTask extends ServiceTask {
	private static final long serialVersionUID = 1L;
    public ItemsQueryTask(PortalActionInput actionInput,String url, UserCredentials userCredentials) {
        this(actionInput, url, userCredentials, null);
    }

    public ItemsQueryTask(PortalActionInput actionInput, String url, UserCredentials userCredentials, TaskListener<PortalQueryResultSet<PortalItem>> taskListener) {
        // serviceURL holds the URL with "/search" already added; e.g. a URL U becomes U/search.
        super(actionInput,buildSearchUrl(url),userCredentials, taskListener);
    }

    private static final String buildSearchUrl(String url) {
        return url + "/search";
    }

    public PortalQueryResultSet<PortalItem> searchItems() throws IOException, Exception {
        PortalActionInput portalAInput = (PortalActionInput) this.getActionInput();

        JsonParser jparser = RestRequestHandler.get(serviceURL, actionInput.generateRequestParams(), getServiceCredentials());

        PortalQueryResultSet<PortalItem> itemRS = null;

        if (GeometryJsonUtils.isStartObject(jparser)) {
            List<PortalItem> items = new ArrayList<PortalItem>();
            // Defaults of 0 stand when the reply lacks total or nextStart.
            int total = 0;
            int nextStart = 0;
            while (jparser.nextToken() != JsonToken.END_OBJECT) {
                String name = jparser.getCurrentName();

                // Moves onto the field's value; getIntValue and skipChildren below work on that
                // token.
                jparser.nextToken();
                // query, start and num are skipped and not kept; other unknown fields fall to the
                // last branch.
                if (name.equals("query")) {
                    jparser.skipChildren();
                } else if (name.equals("total")) {
                	total = jparser.getIntValue();
                } else if (name.equals("start")) {
                    jparser.skipChildren();
                } else if (name.equals("num")) {
                    jparser.skipChildren();
                } else if (name.equals("nextStart")) {
                	nextStart = jparser.getIntValue();
                } else if (name.equals("results")) {
                    // Each element of the results array is read by PortalItem.fromJson with the
                    // input's portal.
                    while (jparser.nextToken() != JsonToken.END_ARRAY)
                        items.add(PortalItem.fromJson(jparser, ((PortalActionInput) getActionInput()).portal));
                } else {
                    jparser.skipChildren();
                }
            }
            // Query params must have been set on the input, or withNextStart below throws
            // NullPointerException.
            PortalQueryParams curParams = portalAInput.getQueryParams();
            PortalQueryParams nextPageParameters = curParams.withNextStart(nextStart);
            itemRS = new PortalQueryResultSet<PortalItem>(curParams, nextPageParameters, total, items);
        }
        return itemRS;
    }

    @Override
    public Object execute() throws IOException, Exception {
        return searchItems();
    }
}
