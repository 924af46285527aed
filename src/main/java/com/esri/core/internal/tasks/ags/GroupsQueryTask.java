/*
 * Runs a portal group search. The constructor appends "/community/groups" to the portal URL, and
 * queryGroups sends a GET there with the PortalActionInput's parameters. From the JSON reply it
 * keeps total, nextStart and the results array, turning each result into a PortalGroup bound to
 * the input's portal. It wraps them, with the current query params and the params for the next
 * page, in a PortalQueryResultSet. execute delegates to queryGroups.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalGroup;
import com.esri.core.portal.PortalQueryParams;
import com.esri.core.portal.PortalQueryResultSet;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class GroupsQueryTask extends ServiceTask {
	private static final long serialVersionUID = 1L;
    /**
     * Passes a null listener to the full constructor.
     */
    public GroupsQueryTask(PortalActionInput actionInput,String url, UserCredentials userCredentials) {
        this(actionInput, url, userCredentials, null);
    }

    public GroupsQueryTask(PortalActionInput actionInput, String url, UserCredentials userCredentials, TaskListener<PortalQueryResultSet<PortalGroup>> taskListener) {
        // The suffix is added before the super call, so serviceURL already ends with
        // "/community/groups"; a portal URL P becomes P/community/groups.
        super(actionInput,buildGroupsUrl(url),userCredentials, taskListener);
    }

    private static final String buildGroupsUrl(String portalUrl) {
        return portalUrl + "/community/groups";
    }

    public PortalQueryResultSet<PortalGroup> queryGroups() throws JsonParseException, IOException, Exception {
        PortalActionInput portalAInput = (PortalActionInput) this.getActionInput();

        JsonParser jparser = RestRequestHandler.get(serviceURL, actionInput.generateRequestParams(), getServiceCredentials());

        PortalQueryResultSet<PortalGroup> groupRS = null;
        // If the reply does not open as a JSON object, no result set is built and the method
        // returns null.
        if (GeometryJsonUtils.isStartObject(jparser)) {
            List<PortalGroup> groups = new ArrayList<PortalGroup>();
            // total and nextStart stay 0 when the reply omits them, so a missing nextStart gives
            // next-page params built from 0.
            int total = 0;
            int nextStart = 0;
            while (jparser.nextToken() != JsonToken.END_OBJECT) {
                String name = jparser.getCurrentName();

                jparser.nextToken();
                // The query, start and num values are read past with skipChildren and not kept.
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
                    // Assumes results holds an array; each nextToken steps onto the next element,
                    // which PortalGroup.fromJson reads with the input's portal.
                    while (jparser.nextToken() != JsonToken.END_ARRAY)
                        groups.add(PortalGroup.fromJson(jparser, ((PortalActionInput) getActionInput()).portal));
                } else {
                    jparser.skipChildren();
                }
            }

            // getQueryParams must be non-null here, since withNextStart is called on it.
            PortalQueryParams curParams = portalAInput.getQueryParams();
            PortalQueryParams nextPageParameters = curParams.withNextStart(nextStart);
       	 	// The current params, the next-page params, total and the parsed groups go into the
       	 	// result in that order.
       	 	groupRS = new PortalQueryResultSet<>(curParams, nextPageParameters, total, groups);
        }
        return groupRS;
    }

    @Override
    public Object execute() throws JsonParseException, IOException, Exception {
        return queryGroups();
    }
}
