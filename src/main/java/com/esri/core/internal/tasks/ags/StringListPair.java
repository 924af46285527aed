/*
 * Pairs two string lists given at construction; it keeps the references it receives and offers
 * getters but no setters.
 */
package com.esri.core.internal.tasks.ags;

import java.util.List;

public class StringListPair {
    private List<String> first;
    private List<String> second;

    public StringListPair(List<String> first, List<String> second) {
        this.first = first;
        this.second = second;
    }

    public List<String> getFirst() {
        return first;
    }

    public List<String> getSecond() {
        return second;
    }
}
