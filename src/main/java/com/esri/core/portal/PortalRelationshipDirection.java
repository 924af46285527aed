/*
 * Maps the relationship direction strings forward and reverse to constants. toString returns the
 * string, and fromValue matches case-sensitively and returns null for any other input, null
 * included.
 */
package com.esri.core.portal;

import java.util.EnumSet;

/**
 * Represents valid relationship direction
 */
public enum PortalRelationshipDirection {
    FORWARD("forward"), REVERSE("reverse");
    String value;

    static PortalRelationshipDirection fromValue(String value) {
        for (PortalRelationshipDirection v : EnumSet.allOf(PortalRelationshipDirection.class)) {
            if (v.toString().equals(value)) {
                return v;
            }
        }
        return null;
    }

    private PortalRelationshipDirection(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
