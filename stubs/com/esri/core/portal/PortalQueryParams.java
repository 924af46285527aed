// Stand-in for the ArcGIS runtime's com.esri.core.portal.PortalQueryParams: a portal search (items
// or groups): the query text, paging and sort order, written as the REST search parameters.
package com.esri.core.portal;

import java.util.LinkedHashMap;
import java.util.Map;

public class PortalQueryParams {

	private String query;
	private int start = 1;
	private int limit = 10;
	private String sortField;
	private String sortOrder;
	private boolean canSearchPublic = true;

	public PortalQueryParams(String query) {
		this.query = query;
	}

	private PortalQueryParams(PortalQueryParams other) {
		this.query = other.query;
		this.start = other.start;
		this.limit = other.limit;
		this.sortField = other.sortField;
		this.sortOrder = other.sortOrder;
		this.canSearchPublic = other.canSearchPublic;
	}

	/** False limits the search to the organization of the portal. */
	public boolean isCanSearchPublic() {
		return canSearchPublic;
	}

	/** The same search starting at another result (1-based), for the next page. */
	public PortalQueryParams withNextStart(int nextStart) {
		PortalQueryParams p = new PortalQueryParams(this);
		p.start = nextStart;
		return p;
	}

	/**
	 * The search parameters; outside public search the query is limited to the organization
	 * (older portals before 1.6.2 take the organization as its own parameter).
	 */
	public Map<String, String> generateRequestParams(String orgId, boolean preVersion162) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String q = query == null ? "" : query;
		if (!canSearchPublic && orgId != null && orgId.length() > 0) {
			if (preVersion162) {
				params.put("orgid", orgId);
			} else {
				q = q.length() > 0 ? "(" + q + ") AND orgid:" + orgId : "orgid:" + orgId;
			}
		}
		params.put("q", q);
		params.put("start", Integer.toString(start));
		params.put("num", Integer.toString(limit));
		if (sortField != null) {
			params.put("sortField", sortField);
		}
		if (sortOrder != null) {
			params.put("sortOrder", sortOrder);
		}
		return params;
	}
}
