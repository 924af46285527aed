package com.talrivex.ui.view;

/**
 * 地图放大缩小级别变化监听器。
 *
 */
public interface MapZoomChangeListener {
    /**
     * 地图放大缩小级别发生变化时被调用。
     * @param oldLevel 指定变化前的级别。
     * @param level 指定变化后的级别。
     * @param minZoom 指定最小值。
     * @param maxZoom 指定最大值。
     */
    public void onZoomChanged(float oldLevel, float level, float minZoom, float maxZoom);
}
