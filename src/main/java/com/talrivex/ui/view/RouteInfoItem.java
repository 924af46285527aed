/*
 * Holds one route segment's label, start and end points, and two string maps of display and extra
 * data, tied to the TJRouteInfoItemView passed at construction. All values start null and are
 * filled through setters.
 */
package com.talrivex.ui.view;

import android.graphics.PointF;

import java.util.HashMap;

/**
 * 路段信息项描述对象。
 *
 */
public class RouteInfoItem {
    /**
     * 当前标签名。
     */
    private String name;
    
    /**
     * 初始的位置。
     */
    private PointF startPoint;
    
    /**
     * 路径的结束位置。
     */
    private PointF endPoint;
    
    /**
     * 结点（端点）的显示信息。
     */
    private HashMap<String, String> info;
    
    /**
     * 其他更多的元数据信息。
     */
    private HashMap<String, String> extra;
    
    /**
     * 要关联的路段对象。
     */
    final TJRouteInfoItemView owner;
    
    /**
     * 唯一的构造函数。
     * @param routeItem 指定关联的路段对象。
     */
    public RouteInfoItem(TJRouteInfoItemView routeItem) {
        owner = routeItem;
    }
    
    /**
     * 得到当前的路段起点。
     * @return 表示当前路段的起点。
     */
    public PointF getStartPoint() {
        // Returns null until setStartPoint is called. The stored PointF instance itself is
        // returned, so changing it changes this item.
        return startPoint;
    }
    
    /**
     * 设置当前的路段起点。
     * @param point 指定路段的起点。
     */
    public void setStartPoint(PointF point) {
        startPoint = point;
    }
       
    /**
     * 得到当前的路段结束点。
     * @return 表示当前路段的结束点。
     */
    public PointF getEndPoint() {
        return endPoint;
    }

    /**
     * 设置当前的路段结束点。
     * @param point 指定路段的结束点。
     */
    public void setEndPoint(PointF point) {
        endPoint = point;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * The map is kept by reference, so later changes the caller makes to it show through this
     * item.
     */
    public void setInfo(HashMap<String, String> info) {
        this.info = info;
    }
    
    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }
}
