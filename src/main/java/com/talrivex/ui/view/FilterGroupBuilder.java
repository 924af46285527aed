/*
 * Collects name and value pairs through add, then flush pushes each pair into the target group
 * with addFilter, in the order they were added. The two lists stay the same length because add
 * appends to both of them.
 */
package com.talrivex.ui.view;

import java.util.ArrayList;

public class FilterGroupBuilder {

    final FilterViewGroup group;

    private final ArrayList<String> names;
    private final ArrayList<Integer> values;
    private FilterViewGroup target = null;

    public FilterGroupBuilder(FilterViewGroup group, FilterViewGroup target) {
        this.group = group;
        names = new ArrayList<String>();
        values = new ArrayList<Integer>();
        this.target = target;
    }

    /**
     * Sets group's maxVisible to the pair count, for example 3 after three adds. The lists are not
     * cleared, so a second flush calls addFilter again for every pair.
     */
    public void flush() {
        group.maxVisible = names.size();
        for (int i = 0; i < names.size(); i++) {
            target.addFilter(names.get(i), values.get(i).intValue());
        }
    }

    public void add(String name, int value) {
        names.add(name);
        values.add(Integer.valueOf(value));
    }

}
