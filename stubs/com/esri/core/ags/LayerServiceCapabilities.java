// Stand-in for the ArcGIS runtime's com.esri.core.ags.LayerServiceCapabilities: the operations a
// feature layer's "capabilities" text lists (e.g. "Query,Create,Update,Delete,Editing").
package com.esri.core.ags;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LayerServiceCapabilities implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String text;
	private final Set<String> operations = new HashSet<String>();

	public LayerServiceCapabilities(String capabilities) {
		this.text = capabilities;
		if (capabilities != null) {
			for (String part : capabilities.split(",")) {
				if (part.trim().length() > 0) {
					operations.add(part.trim().toLowerCase(Locale.US));
				}
			}
		}
	}

	public boolean isQuerySupported() {
		return operations.contains("query");
	}

	/** Creating needs "Create", or "Editing" from a service that names no finer operation. */
	public boolean isCreateSupported() {
		return operations.contains("create") || editingOnly();
	}

	public boolean isUpdateSupported() {
		return operations.contains("update") || editingOnly();
	}

	public boolean isDeleteSupported() {
		return operations.contains("delete") || editingOnly();
	}

	public boolean isEditingSupported() {
		return operations.contains("editing") || operations.contains("create")
				|| operations.contains("update") || operations.contains("delete");
	}

	private boolean editingOnly() {
		return operations.contains("editing") && !operations.contains("create")
				&& !operations.contains("update") && !operations.contains("delete");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LayerServiceCapabilities && ((LayerServiceCapabilities) o).operations.equals(operations);
	}

	@Override
	public int hashCode() {
		return operations.hashCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
