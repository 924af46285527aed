package com.talrivex.ui.view;

/**
 * 路段选择事件监听器。
 *
 */
public interface RouteSelectListener {
    /**
     * 当用户选择某个路段时被调用。
     * @param routeItem 指定当前已选择的路段。
     */
    public void onSelect(RouteInfoItem routeItem);
}
