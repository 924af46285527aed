package com.talrivex.ui.view;

/**
 * The interface for PullToRefreshGridView to call the outside code
 * 
 * 
 */
public interface PullRefreshCallback {

    /**
     * Called with the grid view that asks for a refresh.
     */
    void onRefresh(PullToRefreshGridView view);
}
