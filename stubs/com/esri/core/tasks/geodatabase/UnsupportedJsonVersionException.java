// Stand-in for the ArcGIS runtime's com.esri.core.tasks.geodatabase.UnsupportedJsonVersionException:
// a sync service refused the request's JSON version; it carries the parameter changes that let
// the request be sent again (GenerateGeodatabaseParameters.applyChanges).
package com.esri.core.tasks.geodatabase;

import java.util.Collections;
import java.util.Map;

public class UnsupportedJsonVersionException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Map<String, Object> changes;

	public UnsupportedJsonVersionException(String message, Map<String, Object> changes) {
		super(message);
		this.changes = changes == null ? Collections.<String, Object> emptyMap() : changes;
	}

	public Map<String, Object> getChanges() {
		return changes;
	}
}
