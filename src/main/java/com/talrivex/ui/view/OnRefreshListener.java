package com.talrivex.ui.view;

/**
 * 下拉刷新事件监听器。
 * 
 */
public interface OnRefreshListener {
    /**
     * 下拉刷新时被调用。
     */
    public void onRefresh();
}
