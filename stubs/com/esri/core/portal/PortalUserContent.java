// Stand-in for the ArcGIS runtime's com.esri.core.portal.PortalUserContent: the items and folders
// of a portal user's content (one folder level).
package com.esri.core.portal;

import java.util.Collections;
import java.util.List;

public class PortalUserContent {

	private final List<PortalItem> items;
	private final List<PortalFolder> folders;

	public PortalUserContent(List<PortalItem> items, List<PortalFolder> folders) {
		this.items = items;
		this.folders = folders;
	}

	public List<PortalItem> getItems() {
		return Collections.unmodifiableList(items);
	}

	public List<PortalFolder> getFolders() {
		return Collections.unmodifiableList(folders);
	}
}
