/*
 * Bounded map from string key to PortalInfo2 that keeps at most five entries.
 */
package com.esri.core.portal;

import com.esri.core.internal.value.PortalInfo2;

import java.util.LinkedHashMap;
import java.util.Map;

final class PortalInfoCache
extends LinkedHashMap<String, PortalInfo2> {
    private static final long serialVersionUID = 1L;
    private static final int maxEntries = 5;

    PortalInfoCache() {
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, PortalInfo2> eldest) {
        // Runs after each put, so the sixth insert evicts the earliest-inserted entry.
        return this.size() > maxEntries;
    }
}
