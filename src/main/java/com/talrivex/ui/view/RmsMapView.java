/*
 * Wraps a Baidu map in a RelativeLayout with a vertical column of zoom buttons on its right edge,
 * and gives callers helpers to place markers and draw routes, polylines and polygons. Each
 * constructor builds the views first, centring on the location found for the SysUser province
 * code, then configures the map and adds the zoom buttons. Drawn overlays are tracked in three
 * lists plus single route, position and location references, which clearOverlays resets along with
 * the map. drawShape fits points to the screen: it compares their bounding box with the visible
 * span, adjusts the zoom, recentres, then draws.
 */
package com.talrivex.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnPolylineClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.R;
import com.talrivex.ui.models.SysUser;

import java.util.ArrayList;

public class RmsMapView extends RelativeLayout
{
    public enum DrawMode
    {
        POINT,
        POLYLINE,
        POLYGON
    }
    
    
    private LinearLayout buttonContainer;
    private MapView mapView;
    BaiduMap baiduMap;
    /**
     * The one route line that drawRoute creates on its first call and afterwards only updates;
     * drawColoredPolyline overwrites this reference, and clearOverlays sets it to null so the next
     * drawRoute adds a new line.
     */
    private Polyline routePolyline;
    /**
     * Marker that setPositionMarker moves in place; setPositionMarkerIcon replaces the reference
     * with a newly added marker, and clearOverlays sets it to null.
     */
    private Marker positionMarker;
    
    /** 地图层级最小值 */
    float minZoom;
    /** 地图层级最大值 */
    float maxZoom;
    /** 路线和多边形线的宽度 */
    private int lineWidth = 5;
    
    MapZoomChangeListener levelChangeListener;
    /**
     * Marker for the device location; showMyLocationMarker removes the previous one from the map
     * before adding the next, so that method keeps only one on the map.
     */
    private Marker locationMarker;
    
    /**
     * Markers in the order they were added; a marker's position in this list is the index that
     * highlightMarker and indexOfMarker use. drawPolylines and drawPolygons fill the other two
     * lists the same way, and only clearOverlays empties them.
     */
    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    private final ArrayList<Polyline> polylines = new ArrayList<Polyline>();
    private final ArrayList<Polygon> polygons = new ArrayList<Polygon>();
    
    // 我的位置图标
    BitmapDescriptor myPositionIcon = BitmapDescriptorFactory.fromResource(R.drawable.my_position);
    // 小点图标
    BitmapDescriptor smallPointIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_point_small);
    // 蓝色点图标
    BitmapDescriptor bluePointIcon = BitmapDescriptorFactory.fromResource(R.drawable.point_blue);
    // 红色点图标
    BitmapDescriptor redPointIcon = BitmapDescriptorFactory.fromResource(R.drawable.point_red);
    // 高亮的颜色值
    private final int highlightColor = 0x660000FF;
    // 默认的颜色值
    private final int normalColor = 0x66FF0000;
    
    /**
     * All three constructors call initViews before initMap, because initMap reads the map from
     * mapView and adds buttons to buttonContainer, and initViews creates both.
     */
    @TargetApi(11)
    public RmsMapView(Context context, AttributeSet attrs, int
            defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
        initMap();
    }
    
    public RmsMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
        initMap();
    }
    
    public RmsMapView(Context context)
    {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
        initMap();
        
    }
    /**
     * 根据坐标范围计算地图层级的调整值
     * @param minLng 
     * @param minLat 
     * @param maxLng 
     * @param maxLat 
     * @return
     */
    private int calculateZoomDelta(double minLng, double minLat, double maxLng,
            double maxLat)
    {
        // Returns how many zoom levels to add (positive) or remove (negative) so a bounding box
        // fills the screen. It divides the visible longitude and latitude spans, read from the
        // bottom-left and top-right screen corners, by the box's spans, and maps the smaller ratio
        // to a step.
        int zoomDelta = 0;
        try
        {
            LatLng top = getLeftBottomLocation();
            LatLng bottom = getRightTopLocation();
            
            // longitude 经度 latitude 纬度
            double deltaX = bottom.longitude - top.longitude;
            double deltaY = bottom.latitude - top.latitude;
            // Example: visible spans of 0.02 lng and 0.03 lat over box spans of 0.001 and 0.001
            // give ratios 20 and 30; the smaller, 20, is not above 20 but is above 10, so
            // zoomDelta is 3. A box of zero width divides a non-zero span by zero, which gives an
            // infinite double ratio on that axis.
            deltaX = deltaX / (maxLng - minLng);
            deltaY = deltaY / (maxLat - minLat);
            // The smaller ratio is used so the axis with the least room decides the zoom and both
            // axes still fit.
            double minDelta = deltaX < deltaY ? deltaX : deltaY;
            
            if (minDelta >= 1)
            {// 放大
                
                // Ratios from 1 up to 2.5 match none of these branches and leave zoomDelta at 0.
                if (minDelta > 100)
                {
                    zoomDelta = 6;
                }
                else if (minDelta > 40)
                {
                    zoomDelta = 5;
                }
                else if (minDelta > 20)
                {
                    zoomDelta = 4;
                }
                else if (minDelta > 10)
                {
                    zoomDelta = 3;
                }
                else if (minDelta > 5)
                {
                    zoomDelta = 2;
                }
                else if (minDelta > 2.5)
                {
                    zoomDelta = 1;
                }
                
            }
            else if (minDelta < 1)
            {// 缩小
                // A ratio of at least 0.4 zooms out one level, at least 0.2 two, and at least 0.1
                // three; a ratio below 0.1 matches nothing and leaves zoomDelta at 0, so the zoom
                // is not changed.
                if (minDelta >= 0.4)
                {
                    zoomDelta = -1;
                }
                else if (minDelta >= 0.2)
                {
                    zoomDelta = -2;
                }
                else if (minDelta >= 0.1)
                {
                    zoomDelta = -3;
                }
            }
            
        }
        catch (NullPointerException e)
        {
            // A NullPointerException anywhere in the calculation yields 0, which leaves the
            // current zoom as it is.
            zoomDelta = 0;
        }
        return zoomDelta;
    }
    
    /**
     * 初始化地图
     */
    private void initMap()
    {
        baiduMap = mapView.getMap();
        // 设置默认缩放级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18);
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.setMyLocationEnabled(true);
        // These limits are the range that setMapZoom(float) accepts; setMapZoom(float, float) can
        // narrow them later.
        maxZoom = baiduMap.getMaxZoomLevel();
        minZoom = baiduMap.getMinZoomLevel();
        // The tags passed here are what setZoomBtnVisible looks the buttons up by, so the two
        // places must use the same strings.
        addZoomButton(R.drawable.gis_zoom_in, zoomInListener, "zoomin");
        addZoomButton(R.drawable.gis_zoom_out, zoomOutListener, "zoomout");
    }
    
    private void initViews()
    {
        this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapView = new MapView(getContext());
        mapView.setId(0x02000020);
        mapView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapView.showZoomControls(false);
        this.addView(mapView);
        // If the locator returns a location for the province code, the map starts centred there at
        // zoom 18; otherwise it keeps the map's default centre.
        RmsMapCityLocator locator = new RmsMapCityLocator(this);
        LatLng latLng = locator.locationForCode(SysUser.getProvinceCode());
        if (latLng != null)
        {
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());
            mapView.getMap().setMapStatus(msu);
        }
        
        // Vertical column for the zoom buttons, aligned to the parent's right edge and centred
        // vertically, with a 30 px top margin and a 20 px right margin. It is added after mapView,
        // so it draws on top of the map.
        buttonContainer = new LinearLayout(getContext());
        LayoutParams p1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        p1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        p1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p1.setMargins(0, 30, 20, 0);
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        addView(buttonContainer, p1);
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        // Its screen closed: the inner map view, which no caller can reach, is destroyed with it.
        mapView.onDestroy();
        super.onDetachedFromWindow();
    }
    
    /**
     * 根据Makrer获取index
     * @param marker
     * @return
     */
    public int indexOfMarker(Marker marker)
    {
        // Linear search using equals; returns -1 when the marker is not in the list. This includes
        // markers added by setPositionMarker or showMyLocationMarker, which are not tracked there.
        // The argument must be non-null because equals is called on it.
        for (int i = 0; i < markers.size(); i++)
        {
            if (marker.equals(markers.get(i)))
            {
                return i;
            }
        }
        return -1;
    }
    
    public void clearOverlays()
    {
        // baiduMap.clear removes every overlay from the map. The references and lists are reset as
        // well, so later calls create new overlays instead of updating ones that are already gone.
        baiduMap.clear();
        routePolyline = null;
        positionMarker = null;
        markers.clear();
        polylines.clear();
        polygons.clear();
    }
    
    public void highlightMarker(int index)
    {
        // Gives the blue icon to the marker at index and the red icon to all others; an index
        // outside the list turns every marker red.
        for (int i = 0; i < markers.size(); i++)
        {
            Marker marker = markers.get(i);
            if (i == index)
            {
                marker.setIcon(bluePointIcon);
            }
            else
            {
                marker.setIcon(redPointIcon);
            }
        }
    }
    
    public void addZoomButton(int resId, OnClickListener listener, String... tag)
    {
        Button button = new Button(getContext());
        button.setBackgroundResource(resId);
        // Only the first tag is used. A button added without a tag cannot be found by
        // setZoomBtnVisible.
        if (tag != null && tag.length > 0)
        {
            button.setTag(tag[0]);
        }
        button.setOnClickListener(listener);
        button.setPadding(0, 10, 0, 10);
        buttonContainer.addView(button);
    }
    
    /**
     * 在地图上标出当前位置
     * @param position 当前位置坐标
     */
    public void setPositionMarker(LatLng position)
    {
        // The first call adds a draggable small-point marker. Later calls move that same marker
        // until clearOverlays or setPositionMarkerIcon replaces the reference.
        if (positionMarker != null)
        {
            positionMarker.setPosition(position);
        }
        else
        {
            OverlayOptions positionOptions = new MarkerOptions().position(position).icon(smallPointIcon).zIndex(50).draggable(true);
            positionMarker = (Marker) (baiduMap.addOverlay(positionOptions));
        }
    }
    
    public void setPositionMarkerIcon(LatLng position, int icon)
    {
        BitmapDescriptor iconBitmap = BitmapDescriptorFactory.fromResource(icon);
        // Each call adds a new marker with the given drawable resource and makes it the one that
        // setPositionMarker moves from then on.
        positionMarker = null;
        OverlayOptions positionOptions = new MarkerOptions().position(position).icon(iconBitmap).zIndex(50).draggable(true);
        positionMarker = (Marker) (baiduMap.addOverlay(positionOptions));
        
    }
    
    /** 
     * 移动地图中心点到我的位置并打点
     */
    public void showMyLocationMarker(LatLng position, boolean isMove)
    {
        if (isMove)
        {
            setMapCentre(position);
        }
        // The old location marker is removed before a new one is added. The centre is moved
        // through setMapCentre, so the move is skipped for coordinates at or below 1.
        if (locationMarker != null)
        {
            locationMarker.remove();
        }
        OverlayOptions locationOptions = new MarkerOptions().position(position).icon(myPositionIcon).zIndex(50).draggable(true);
        locationMarker = (Marker) (baiduMap.addOverlay(locationOptions));
        
    }
    
    /**
     * 绘制路线【此方法，会自动更新路线坐标】
     * 
     * @param routePoints
     */
    public void drawRoute(ArrayList<LatLng> routePoints)
    {
        // 绘制折线，如果已经存在则更新其坐标
        if (routePolyline == null)
        {
            // Only the first call after construction or clearOverlays adds a line. Every later
            // call reuses it and replaces its points, so repeated calls show one changing route
            // rather than many lines.
            OverlayOptions lineOptions = new PolylineOptions().width(lineWidth).color(normalColor).points(routePoints);
            routePolyline = (Polyline) (baiduMap.addOverlay(lineOptions));
        }
        else
        {
            routePolyline.setPoints(routePoints);
        }
    }
    
    /**
     * 在指定位置添加一个图标点，加入点列表
     */
    public void addMarker(LatLng position, int icon)
    {
        OverlayOptions markerOptions = new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(icon)).zIndex(50);
        // The marker is added to markers, so it takes the next index for highlightMarker; unlike
        // those from drawPointMarkers, it is not draggable.
        markers.add((Marker) (baiduMap.addOverlay(markerOptions)));
    }

    public void drawPointMarkers(ArrayList<LatLng> points, int index)
    {
        if (points != null)
        {
            for (int i = 0; i < points.size(); i++)
            {
                OverlayOptions markerOptions;
                // The marker at index gets the blue icon and all others the red one. An index of
                // -1, which drawShape passes when no index is given, leaves all of them red. New
                // markers are appended, so earlier ones keep their indices.
                if (i == index)
                {// 蓝色点为选中，红色点为未选中
                    markerOptions = new MarkerOptions().position(points.get(i)).icon(bluePointIcon).zIndex(50).draggable(true);
                }
                else
                { // 红色的点
                    markerOptions = new MarkerOptions().position(points.get(i)).icon(redPointIcon).zIndex(50).draggable(true);
                    
                }
                Marker marker = (Marker) (baiduMap.addOverlay(markerOptions));
                markers.add(marker);
            }
        }
    }
    
    /**
     * 根据提供的坐标点显示出合适的地图及层级，并按指定方式绘制
     * @param allPoints
     * @param type
     * @param index
     */
    public void drawShape(ArrayList<LatLng> allPoints, DrawMode type, int... index)
    {
        // The maxima start at 0 and the minima at 1000, so for positive coordinates the points'
        // own values replace them. An empty list leaves these start values in place.
        double maxlat = 0, minlat = 1000, maxlng = 0, minlng = 1000;
        
        for (int i = 0; i < allPoints.size(); i++)
        {
            LatLng point = allPoints.get(i);
            if (point.latitude < minlat)
            {
                minlat = point.latitude;
            }
            if (point.latitude > maxlat)
            {
                maxlat = point.latitude;
            }
            if (point.longitude < minlng)
            {
                minlng = point.longitude;
            }
            if (point.longitude > maxlng)
            {
                maxlng = point.longitude;
            }
        }
        // 计算中心点坐标
        double centerLocationX = (maxlat + minlat) / 2;
        double centerLocationY = (maxlng + minlng) / 2;
        // LatLng takes latitude first, so centerLocationX holds the latitude midpoint and
        // centerLocationY the longitude midpoint.
        LatLng centerPoint = new LatLng(centerLocationX, centerLocationY);
        // The new zoom is the current level plus calculateZoomDelta, and setMapZoom ignores it if
        // it falls outside minZoom to maxZoom. The delta is measured against the span that is
        // visible before this zoom change.
        setMapZoom(getZoomLevel() + calculateZoomDelta(minlng, minlat, maxlng,
                maxlat));
        // 绘制点和线和面
        
        setMapCentre(centerPoint);
        // POINT draws markers and highlights the optional first index. POLYLINE goes through
        // drawRoute, so it updates an existing route line instead of adding one. POLYGON adds a
        // polygon that is not tracked in any list.
        if (RmsMapView.DrawMode.POINT == type)
        {
            if (index != null && index.length > 0)
            {
                drawPointMarkers(allPoints, index[0]);
            }
            else
            {
                drawPointMarkers(allPoints, -1);
            }
        }
        else if (RmsMapView.DrawMode.POLYLINE == type)
        {
            drawRoute(allPoints);
        }
        else if (RmsMapView.DrawMode.POLYGON == type)
        {
            drawPolygon(allPoints);
        }
    }
    
    public int distanceToZoomLevel(int radius)
    {
        int lvl = 0;
        int[] map = { 50, 100, 200, 500, 1000, 2000, 5000, 10 * 1000, 20 * 1000,
                25 * 1000, 50 * 1000, 100 * 1000, 200 * 1000, 500 * 1000,
                1000 * 1000, 2000 * 1000 };
        for (int i = 0; i < map.length; i++)
        {
            // Returns 21 minus the index of the first table entry strictly greater than radius.
            // Example: a radius of 300 stops at 500, index 3, giving 18; a radius of 50 is not
            // below 50, so it stops at 100 and gives 20. A radius of 2000 * 1000 or more matches
            // no entry and returns 0.
            if (map[i] - radius > 0)
            {
                lvl = 21 - i;
                break;
            }
        }
        return lvl;
    }
    
    // 绘制多边形
    public void drawPolygon(ArrayList<LatLng> routePoints2)
    {
        // The polygon is added to the map only and is not kept in polygons, so only clearOverlays
        // removes it.
        OverlayOptions ooPolygon = new PolygonOptions().points(routePoints2).stroke(new Stroke(lineWidth, normalColor)).fillColor(0xAAFFFF00);
        baiduMap.addOverlay(ooPolygon);
    }
    
    /**
     * 绘制路线【此方法不会自动更新路线坐标】
     * 
     * @param routePoints 路线点
     * @param color 路线颜色
     */
    public void drawColoredPolyline(ArrayList<LatLng> routePoints, int color)
    {
        OverlayOptions lineOptions = new PolylineOptions().width(lineWidth).color(color).points(routePoints);
        // Each call adds a new line and points routePolyline at it, so a following drawRoute
        // changes this line's points instead of adding its own line.
        routePolyline = (Polyline) (baiduMap.addOverlay(lineOptions));
    }
    
    /**
     * 坐标是否在屏幕内
     * @return
     */
    public boolean isOnScreen(LatLng point)
    {
        boolean isOnscreen = false;
        try
        {
            LatLng top = getLeftBottomLocation();
            LatLng bottom = getRightTopLocation();
            // Both checks use strict comparisons, so a point exactly on an edge of the visible
            // area counts as off screen. A NullPointerException while reading the corners also
            // yields false.
            if (bottom.latitude > point.latitude
                    && top.latitude < point.latitude)
            {
                if (bottom.longitude > point.longitude
                        && top.longitude < point.longitude)
                {
                    isOnscreen = true;
                }
            }
        }
        catch (NullPointerException e)
        {
            
        }
        return isOnscreen;
    }
    
    /**
     * 绘制多条路线，index 对应的路线高亮
     * 
     * @param allpoints
     * @param index
     */
    public void drawPolylines(ArrayList<ArrayList<LatLng>> allpoints, int index)
    {
        if (allpoints != null)
        {
            for (int i = 0; i < allpoints.size(); i++)
            {
                OverlayOptions lineOptions;
                // The line at index gets highlightColor and all others get normalColor. Each line
                // is appended to polylines, and a null list draws nothing.
                if (i == index)
                {// 高亮颜色的路线
                    lineOptions = new PolylineOptions().width(lineWidth).color(highlightColor)
                            .points(allpoints.get(i));
                }
                else
                { // 默认颜色的路线
                    lineOptions = new PolylineOptions().width(lineWidth).color(normalColor)
                            .points(allpoints.get(i));
                }
                Polyline polyline = (Polyline) (baiduMap.addOverlay(lineOptions));
                polylines.add(polyline);
            }
        }
    }
    
    /**
     * 绘制多个多边形，index 对应的多边形高亮
     * 
     * @param allpoints
     * @param index
     */
    public void drawPolygons(ArrayList<ArrayList<LatLng>> allpoints, int index)
    {
        if (allpoints != null)
        {
            for (int i = 0; i < allpoints.size(); i++)
            {
                OverlayOptions polygonOptions;
                // Uses the same scheme as drawPolylines, except that outline and fill share the
                // chosen colour; each polygon is appended to polygons.
                if (i == index)
                {// 高亮颜色的多边形
                    polygonOptions = new PolygonOptions().points(allpoints.get(i))
                            .stroke(new Stroke(lineWidth, highlightColor))
                            .fillColor(highlightColor);
                }
                else
                { // 默认颜色的面
                    polygonOptions = new PolygonOptions().points(allpoints.get(i))
                            .stroke(new Stroke(lineWidth, normalColor))
                            .fillColor(normalColor);
                }
                Polygon polygon = (Polygon) (baiduMap.addOverlay(polygonOptions));
                polygons.add(polygon);
            }
        }
    }
    
    /*------------------------------------------------------------------------------------------*/
    /**
     * 以下是对百度地图实例的封装方法
     */
    
    public BaiduMap getBaiduMap()
    {
        return this.baiduMap;
    }
    
    /**
     * 获取地图左下坐标
     * 
     * @return
     */
    public LatLng getLeftBottomLocation()
    {
        // The bottom-left corner of the map, in the map view's own pixels (as the projection takes them).
        Point mapViewPoint = new Point(0, this.getHeight());
        LatLng latlng = this.baiduMap.getProjection()
                .fromScreenLocation(mapViewPoint);
        return latlng;
    }
    
    /**
     * 获取地图右上坐标
     * 
     * @return
     */
    public LatLng getRightTopLocation()
    {
        // 得到地图右上点坐标
        Point mapViewPoint = new Point(this.getWidth(), 0);
        // 转化经纬度坐标
        LatLng latlng = this.baiduMap.getProjection()
                .fromScreenLocation(mapViewPoint);
        return latlng;
    }
    
    /**
     * 获取地图当前缩放级别
     * @return
     */
    public float getZoomLevel()
    {
        return baiduMap.getMapStatus().zoom;
    }
    
    /**
     * 将地图显示的中心点动画移动至指定位置
     */
    public void setMapCentre(LatLng point)
    {
        // Only points whose longitude and latitude are both greater than 1 are applied. Any other
        // point, including null, leaves the map where it is. The move is animated.
        if (point != null && point.longitude > 1 && point.latitude > 1)
        {
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(point);
            if (msUpdate != null)
            {
                baiduMap.animateMapStatus(msUpdate);
            }
        }
    }
    
    /**
     * 动态设置所在层级
     * @param zoomLevel
     */
    public void setMapZoom(float zoomLevel)
    {
        // A level outside minZoom to maxZoom is ignored without any error, so callers cannot go
        // past the range set by setMapZoom(float, float).
        if (zoomLevel >= this.minZoom && zoomLevel <= this.maxZoom)
        {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
            this.baiduMap.setMapStatus(mapStatusUpdate);
        }
    }
    
    /**
     * 设置地图层级范围
     * @param z1 更小的值(最小值)
     * @param z2 更大的值(最大值)
     */
    public void setMapZoom(float z1, float z2)
    {
        // Each bound is clamped to the map's own limit. With a map minimum of 3 and z1 = 1,
        // minZoom becomes 3; with a map maximum of 21 and z2 = 19, maxZoom becomes 19. Only these
        // fields change, not the map's limits.
        this.minZoom = this.baiduMap.getMinZoomLevel() > z1 ? this.baiduMap.getMinZoomLevel()
                : z1;
        this.maxZoom = this.baiduMap.getMaxZoomLevel() < z2 ? this.baiduMap.getMaxZoomLevel()
                : z2;
    }
    
    /**
     * 设置层级变化监听器
     * @param listener
     */
    public void setOnLevelChangeListener(MapZoomChangeListener listener)
    {
        this.levelChangeListener = listener;
    }
    
    public void setOnMapClickListener(OnMapClickListener listener)
    {
        baiduMap.setOnMapClickListener(listener);
    }
    
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener)
    {
        baiduMap.setOnMapStatusChangeListener(listener);
    }
    
    public void setOnMarkerClickListener(OnMarkerClickListener listener)
    {
        baiduMap.setOnMarkerClickListener(listener);
    }
    
    public void setOnPolyLineClickListener(OnPolylineClickListener listener)
    {
        baiduMap.setOnPolylineClickListener(listener);
    }
    
    public void setZoomBtnVisible(int visibility)
    {
        // Finds the buttons by the tags set in initMap. The visibility argument takes a View
        // constant such as VISIBLE or GONE.
        View zoomInView = this.buttonContainer.findViewWithTag("zoomin");
        View zoomOutView = this.buttonContainer.findViewWithTag("zoomout");
        zoomInView.setVisibility(visibility);
        zoomOutView.setVisibility(visibility);
    }
    
    /*---------------------------------------------------------------------------------------*/
    /*
     * 以下是类自用的监听器
     */
    private OnClickListener zoomInListener = new RmsMapZoomInListener(this);
    /**
     * Both listener fields have instance initialisers, which Java runs right after super() and
     * before the rest of each constructor, so they are already set when initMap passes them to
     * addZoomButton.
     */
    private OnClickListener zoomOutListener = new RmsMapZoomOutListener(this);
}
