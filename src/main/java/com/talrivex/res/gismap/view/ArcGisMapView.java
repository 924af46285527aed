/*
 * MapView subclass that holds one graphics layer for markers and polygons. Every constructor
 * forwards to the matching MapView constructor and then runs createSurface, which builds a
 * MapViewHelper and sets a white callout background. The graphics layer is not created here, so
 * setGraphicLayer must be called first: addMarker, addMarkers, addPolygon and addBaseMapLayers all
 * use it directly. Markers are projected into the layer's spatial reference; with numbering on,
 * the first ten points get numbered icons and the rest get the default red icon.
 */
package com.talrivex.res.gismap.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.gismap.R;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.MapOptions;
import com.esri.android.map.MapView;
import com.esri.android.map.event.OnMapEventListener;
import com.esri.android.toolkit.map.MapViewHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Latlon;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Graphic;
import com.esri.core.portal.BaseMap;
import com.esri.core.portal.WebMap;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包含esri地图相关操作(加点、画区域等)
 */
public class ArcGisMapView extends MapView {

	/**
	 * Null until setGraphicLayer is called.
	 */
	private GraphicsLayer graphicsLayer;
	MapViewHelper mapViewHelper;
	/**
	 * Loaded at construction; used when numbering is off or for points beyond the numbered icons.
	 */
	Drawable defaultMarker = getResources().getDrawable(R.drawable.point_red);
	private int selectedIndex = -1;
	/**
	 * addMarkers uses the point's position i to pick markerIcons[i], so numbering covers ten
	 * points.
	 */
	public int[] markerIcons = new int[] { 
			R.drawable.point_1, R.drawable.point_2, R.drawable.point_3, R.drawable.point_4, R.drawable.point_5,
			R.drawable.point_6, R.drawable.point_7, R.drawable.point_8, R.drawable.point_9, R.drawable.point_10};//带编号的点图标
	private MapOptions initialOptions;
	private Context context;

	public ArcGisMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createSurface(context);
	}

	public ArcGisMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createSurface(context);
	}

	public ArcGisMapView(Context context) {
		super(context);
		createSurface(context);
	}

	public ArcGisMapView(Context context, SpatialReference spatialReference, Envelope envelope) {
		super(context, spatialReference, envelope);
		createSurface(context);
	}

	public ArcGisMapView(Context context, WebMap webMap, BaseMap basemap, String username, OnMapEventListener listener) {
		super(context, webMap, basemap, username, listener);
		createSurface(context);
	}

	public ArcGisMapView(Context context, WebMap datum, String username, OnMapEventListener listener) {
		super(context, datum, username, listener);
		createSurface(context);
	}

	public ArcGisMapView(Context context, WebMap webmapdata, List<Layer> base, List<Layer> otherLayers, String username, OnMapEventListener listener) {
		super(context, webmapdata, base, otherLayers, username, listener);
		createSurface(context);
	}


	public ArcGisMapView(Context context, MapOptions options) {
		super(context, options);
		// Only this constructor keeps the options; for the others initialOptions stays null.
		initialOptions = options;
		createSurface(context);
	}
		
	

	public ArcGisMapView(Context context, String url, UserCredentials credentials, String userName, OnMapEventListener listener) {
		super(context, url, credentials, userName, listener);
		createSurface(context);
	}


	public ArcGisMapView(Context context, String url, String userid, String passwd) {
		super(context, url, userid, passwd);
		createSurface(context);
	}

	public ArcGisMapView(Context context, String url, String userid, String passwd, String serviceType) {
		super(context, url, userid, passwd, serviceType);
		createSurface(context);
	}

	public ArcGisMapView(Context context, String url, String userid, String passwd, String serviceType, OnMapEventListener listener) {
		super(context, url, userid, passwd, serviceType, listener);
		createSurface(context);
	}

	/**
	 * 创建属性集合
	 * 
	 * @param title
	 * @param snippet
	 * @param bitmap
	 * @param clickable
	 * @return
	 */
	private HashMap<String, Object> createAttributes(String title, String snippet, Object bitmap, boolean clickable) {
		// The clickable flag is stored under the key draggable.
		HashMap<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("bitmap", bitmap);
		attributes.put("title", title);
		attributes.put("snippet", snippet);
		attributes.put("draggable", clickable);
		return attributes;
	}

	/**
	 * 初始化地图辅助工具及标注样式
	 * 
	 * @param context
	 */
	private void createSurface(Context context) {
		mapViewHelper = new MapViewHelper(this);
		// The helper's map view is this view, so this styles this map's own callout.
		mapViewHelper.getMapView().getCallout().getStyle().setBackgroundColor(Color.WHITE);
		this.context = context;
	}

	/**
	 * 地图添加的点
	 * 
	 * @param point
	 * @param resource
	 * @return 点ID
	 */
	public int addMarker(Point point, int resource) {
		Drawable icon = getResources().getDrawable(resource);
		int res = -1;
		// A null point adds nothing and returns -1; otherwise the id returned by addGraphic is
		// returned.
		if(point != null) {
			// The coordinates are projected into the graphics layer's spatial reference before the
			// marker is built.
			Graphic marker = new Graphic(GeometryEngine.project(point.getX(), point.getY(), graphicsLayer.getSpatialReference()),
					new PictureMarkerSymbol(this.getContext(), icon), createAttributes("", "", "", false), 0);
			res = graphicsLayer.addGraphic(marker);
		}
		return res;
	}

	/**
	 * 添加区域
	 * @param polygon
	 * @param att
	 */
	public void addPolygon(ArrayList<LatLng> polygon, Map att) {
		// Sized for all vertices, but rows are filled only when there are more than two points;
		// for example, two points leave [[0,0],[0,0]].
		double[][] coors = new double[polygon.size()][2];
		// 过滤多边形，拼装
		for (int i = 0; i < polygon.size(); i++) {
			if (polygon.size() > 2) {
				LatLng latLng = polygon.get(i);
				// Each row holds latitude first, then longitude, in that order for
				// Latlon.createPolygon.
				coors[i][0] = latLng.latitude;
				coors[i][1] = latLng.longitude;
			}
		}
		Polygon geometry = Latlon.createPolygon(coors);
		// Only a non-null polygon is drawn, filled blue and carrying att as its attributes.
		if (geometry != null) {
			Graphic polygonGraphic = new Graphic(geometry, new SimpleFillSymbol(Color.BLUE), att);
			graphicsLayer.addGraphic(polygonGraphic);
		}
	}

	/**
	 * 添加点或点的集合
	 * 
	 * @param points
	 * @param showIndex
	 */
	public void addMarkers(ArrayList<HashMap<String, Object>> points, boolean showIndex) {
		if (points != null) {
			for (int i = 0; i < points.size(); i++) {
				HashMap<String, Object> att = points.get(i);
				// Each map must hold its Point under the key points; entries without one are
				// skipped but still use up an index.
				Point point = (Point) att.get("points");
				if(point != null) {
					// For example, with showIndex and 12 points, points 0 to 9 get point_1 to
					// point_10 and points 10 and 11 get the default icon.
					Graphic marker = showIndex &&  i < markerIcons.length ? 
							//带编号，最多支持10个点
							new Graphic(GeometryEngine.project(point.getX(), point.getY(), graphicsLayer.getSpatialReference()),
									new PictureMarkerSymbol(this.getContext(), getResources().getDrawable(markerIcons[i])), att, 0):
						//不带编号
						new Graphic(GeometryEngine.project(point.getX(), point.getY(), graphicsLayer.getSpatialReference()),
								new PictureMarkerSymbol(this.getContext(), defaultMarker), att, 0);
					
					graphicsLayer.addGraphic(marker);
				}

			}
		}
	}


	/**
	 * 清除要素图层上的所有图形
	 */
	public void addBaseMapLayers(){
		// Despite its name, it only clears graphics from the layer and adds no layers.
		graphicsLayer.removeAll();
	}
	

	/**
	 * 获取要素图层
	 * 
	 * @return
	 */
	public GraphicsLayer getGraphicsLayer() {
		return graphicsLayer;
	}

	/**
	 * 加载要素图层
	 * 
	 * @param graphicsLayer
	 */
	public void setGraphicLayer(GraphicsLayer graphicsLayer) {
		// The layer is also added to the map, so a second call adds another layer while only the
		// latest is kept in the field.
		this.graphicsLayer = graphicsLayer;
		this.addLayer(graphicsLayer);
	}


}
