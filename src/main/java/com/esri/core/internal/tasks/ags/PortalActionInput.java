/*
 * Builds the request parameters for portal requests from a portal, optional query params, and an
 * optional relationship type and direction. generateRequestParams always sets f=json, adds the
 * default culture when there is one, and merges in the query params. When public search is off, it
 * first fetches the portal info so that the query params can be limited by its organization id.
 * The group and item query tasks in this package read the portal field directly to bind their
 * results.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.portal.Portal;
import com.esri.core.portal.PortalInfo;
import com.esri.core.portal.PortalQueryParams;
import com.esri.core.portal.PortalRelationshipDirection;
import com.esri.core.portal.PortalRelationshipType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PortalActionInput extends ActionInput {

    /**
     * Package-private so the query tasks here can read it; the constructor makes sure it is
     * non-null.
     */
    Portal portal;
    private PortalQueryParams queryParams;
    private PortalRelationshipType relationshipType;
    private PortalRelationshipDirection direction;

    private static final String CULTURE_KEY = "culture";
    private static final String RELATIONSHIP_TYPE_KEY = "relationshipType";
    private static final String DIRECTION_KEY = "direction";

	private static final long serialVersionUID = 1L;

    public PortalActionInput(Portal portal) {
        this.portal = portal;
        // The field is assigned before the check, but the throw means no instance ends up with a
        // null portal.
        if (portal == null)
            throw new IllegalArgumentException("Portal == null");
    }

    public PortalQueryParams getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(PortalQueryParams queryParams) {
        this.queryParams = queryParams;
    }

    public void setDirection(PortalRelationshipDirection direction) {
        this.direction = direction;
    }

    public void setRelationshipType(PortalRelationshipType relationshipType) {
        this.relationshipType = relationshipType;
    }

    public PortalRelationshipType getRelationshipType() {
        return relationshipType;
    }

    public PortalRelationshipDirection getDirection() {
        return direction;
    }

    @Override
    public Map<String, String> generateRequestParams() {
        // LinkedHashMap keeps insertion order: f, culture, query params, relationshipType, then
        // direction. A later put with the same key, including one from qParams, overwrites the
        // earlier value.
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("f", "json");

        String culture = Portal.DEFAULT_CULTURE;
        // culture is only sent when Portal.DEFAULT_CULTURE is non-null.
        if (culture != null)
            params.put(CULTURE_KEY, culture);

        if (queryParams != null) {
            String orgId = null;
            PortalInfo portalInfo = null;
            if (!queryParams.isCanSearchPublic()) {
                // Without public search, fetch the portal info so the
                // query can be limited by the organization id.
                try {
					if ( portal == null ) {
						portalInfo = null;
					} else {
						// Any exception from fetchPortalInfo is swallowed, leaving portalInfo
						// null, so the query goes out without an organization id.
						portalInfo = portal.fetchPortalInfo();
					}
                } catch (Exception e) {
                    // No org information
                }
            }

            // orgId is never reassigned from null, so an organization id comes only from a fetched
            // PortalInfo; the portal's isPreVersion162 flag is passed through as the second
            // argument.
            Map<String, String> qParams = queryParams.generateRequestParams(portalInfo != null ? portalInfo.getOrganizationId() : orgId, portal.isPreVersion162());
            params.putAll(qParams);
        }

        if (relationshipType != null) {
            // The enum's toString value is sent as given.
            params.put(RELATIONSHIP_TYPE_KEY, relationshipType.toString());
        }

        if (direction != null) {
            params.put(DIRECTION_KEY, direction.toString());
        }
        return params;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
