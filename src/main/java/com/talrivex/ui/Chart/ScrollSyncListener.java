package com.talrivex.ui.Chart;

// Listener interface for synchronising scroll events in two-way scrolling {@link ChartView}s
public interface ScrollSyncListener {
    /**
     * HeaderScrollSync takes l as the horizontal and t as the vertical offset.
     */
    void onScrolled(int l, int t);
}
