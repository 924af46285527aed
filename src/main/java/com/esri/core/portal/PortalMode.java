/*
 * Maps the portal mode strings singletenant and multitenant to constants. toString returns the
 * string, and fromValue matches it case-sensitively and returns null for anything else.
 */
package com.esri.core.portal;

import java.util.EnumSet;

/**
 * Represents portal mode
 */
public enum PortalMode {
    SINGLE_TENANT("singletenant"), MULTI_TENANT("multitenant");
    String value;
    private PortalMode(String value) {
        this.value = value;
    }

    static PortalMode fromValue(String value) {
        for (PortalMode o : EnumSet.allOf(PortalMode.class)) {
            if (o.toString().equals(value))
                return o;
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
