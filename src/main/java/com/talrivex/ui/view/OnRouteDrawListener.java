package com.talrivex.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

/**
 * 路段渲染事件监听器。
 *
 */
public interface OnRouteDrawListener {
    /**
     * 绘制自定义路段效果。
     * @param canvas 指定当前画布。
     * @param cellParent 指定承载路段的父组件。
     * @param routeItems 指定当前的路段集合以及相关属性。
     * @param paint 指定画笔。
     * @return 表示是否完成了自定义渲染。
     */
    public boolean draw(Canvas canvas, View cellParent, ArrayList<RouteInfoItem> routeItems, Paint paint);
}
