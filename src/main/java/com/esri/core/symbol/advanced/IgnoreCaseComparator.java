/*
 * Compares strings by their lower-cased forms, so a TreeMap using it treats names that differ only
 * in case, such as "_ID" and "_id", as one key.
 */
package com.esri.core.symbol.advanced;

import java.util.Comparator;

/**
 * Orders message property names without regard to case.
 */
class IgnoreCaseComparator implements Comparator {
    final Message message;

    IgnoreCaseComparator(Message message) {
        this.message = message;
    }

    public int compareIgnoreCase(String s1, String s2) {
        return s1.toLowerCase().compareTo(s2.toLowerCase());
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Both arguments are cast to String, so a non-String key throws ClassCastException and a
        // null key throws NullPointerException.
        return compareIgnoreCase((String) arg0, (String) arg1);
    }
}
