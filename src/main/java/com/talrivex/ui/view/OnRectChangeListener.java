package com.talrivex.ui.view;

/**
 * 控件尺寸变化监听器。
 *
 */
public interface OnRectChangeListener {
    /**
     * 当组件高度改变或者宽度改变时被调用。
     * @param width 指定宽度。
     * @param height 指定高度。
     * @param oldWidth 指定之前的宽度。
     * @param oldHeight 指定之前的高度。
     */
    public void onRectChanged(int width, int height, int oldWidth, int oldHeight);
}
