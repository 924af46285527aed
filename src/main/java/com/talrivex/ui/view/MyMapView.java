/*
 * Shows a Baidu map with custom overlays and asks a service for devices inside a map area. The
 * constructor first builds the view tree in createLayout (map, top-right near/search icons, hidden
 * bottom info flipper, zoom button column), then initMap sets zoom limits, adds zoom in/out
 * buttons and creates a one-fix location helper that reports back to this view. When a location
 * arrives, the map is centred and a readInfo request is sent for a small box around the fix;
 * requestDeviceInfo sends the same request for the visible map area instead. operationType,
 * deviceType and requestTag are shared by both request paths.
 */
package com.talrivex.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;

public class MyMapView extends LinearLayout implements LocationCallback
{

	/**
	 * Fixed view id given to the MapView.
	 */
	private static final int MAP_ID = 0x2000020;

	int minIndex = 0;
	int maxIndex = 0;
	// 缩放工具条容器
	private LinearLayout toolContainer;
	/**
	 * Copied from the map after setMaxAndMinZoomLevel, so they hold 15 and 19 unless the map
	 * adjusts them.
	 */
	float minZoom;
	float maxZoom;
	private MapView mapView;
	BaiduMap baiduMap;

	private LinearLayout spareLayout;

	ViewFlipper infoFlipper;

	private final ArrayList<Marker> markers = new ArrayList<Marker>();

	private RelativeLayout pointLayout;

	PageCallback levelListener;

	BoundsCallback levelChangeListener;

	private OnMapStatusChangeListener mapStatusListener;

	/**
	 * While true, setMapCentre(LatLng) ignores every call.
	 */
	boolean centreLocked;

	/**
	 * Icon for the draggable marker that setMapCentre(double, double) drops.
	 */
	BitmapDescriptor lockedIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.navi_map_gps_locked);

	BitmapDescriptor unlockedIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.navi_map_gps_unlocked);

	BaiduLocationHelper locationHelper;

	/**
	 * These listener fields are set after super() returns and before the constructor body runs, so
	 * they exist when createLayout and initPointLayout hand them to child views.
	 */
	OnMapStatusChangeListener defaultStatusListener = new MapStatusListener(this);

	private final OnClickListener clickListener = new ZoomButtonListener(this);

	private final OnTouchListener touchListener = new MapPageSwipeListener(this);

	OnClickListener searchClickListener = new SearchClickListener(this);

	// 获取附近设备
	OnClickListener nearClickListener = new NearClickListener(this);

	private RelativeLayout mainLayout;

	/**
	 * Tag passed to each ServiceRequest sent from this view.
	 */
	private Object requestTag;

	/**
	 * Sent as operation_type in both device requests.
	 */
	String operationType;

	/**
	 * Added as device_sub_type only when not blank.
	 */
	private String deviceType;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MyMapView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// createLayout must run before initMap, because it creates mapView and toolContainer,
		// which initMap uses.
		this.mainLayout = createLayout();
		this.addView(this.mainLayout);
		initMap();
	}

	private void initMap()
	{
		baiduMap = mapView.getMap();
		MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(15);
		baiduMap.setMapStatus(zoomTo);
		baiduMap.setMyLocationEnabled(true);
		// Limits zoom to 15 (farthest out) through 19, so the starting zoom of 15 is the widest
		// view allowed.
		baiduMap.setMaxAndMinZoomLevel(19.0f, 15.0f);
		maxZoom = baiduMap.getMaxZoomLevel();
		minZoom = baiduMap.getMinZoomLevel();
		addToolButton(R.drawable.gis_zoom_in, this.clickListener, "zoomin");
		addToolButton(R.drawable.gis_zoom_out, this.clickListener, "zoomout");

		locationHelper = new BaiduLocationHelper();
		// Registers this view so OnFinishLocationListener receives the location result.
		locationHelper.setCallback(this);
		locationHelper.setMaxFixes(1);
	}

	private RelativeLayout createLayout()
	{
		RelativeLayout rootLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams theLayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(theLayout);

		mapView = new MapView(getContext());
		mapView.setId(MAP_ID);
		mapView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Built-in zoom controls are hidden because initMap adds its own zoom buttons to
		// toolContainer.
		mapView.showZoomControls(false);
		rootLayout.addView(mapView);

		// pointLayout must exist before it is added here and before toolContainer's ALIGN_RIGHT
		// rule reads its id.
		initPointLayout();
		RelativeLayout.LayoutParams pointLayoutParams;
		pointLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				LayoutParams.MATCH_PARENT);
		// Margins are raw pixels: 30 at the top and 10 on the right.
		pointLayoutParams.setMargins(0, 30, 10, 0);
		rootLayout.addView(pointLayout, pointLayoutParams);
		spareLayout = new LinearLayout(getContext());

		// 底部信息视图
		infoFlipper = new ViewFlipper(getContext());
		RelativeLayout.LayoutParams infoFlipperParams;
		infoFlipperParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		infoFlipperParams.setMargins(0, 10, 10, 10);
		infoFlipperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				LayoutParams.MATCH_PARENT);
		infoFlipperParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				LayoutParams.MATCH_PARENT);
		infoFlipper.setBackgroundResource(R.drawable.map_info_layout_img);
		infoFlipper.setPadding(6, 6, 6, 0);
		// Starts hidden; setShowInfoView shows it only once it has children.
		infoFlipper.setVisibility(View.GONE);
		infoFlipper.setOnTouchListener(touchListener);
		rootLayout.addView(infoFlipper, infoFlipperParams);

		// add layout for zoom buttons
		toolContainer = new LinearLayout(getContext());
		RelativeLayout.LayoutParams llp;
		llp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
		// The zoom column is pinned to the right edge, aligned with the right edge of pointLayout,
		// and centred vertically.
		llp.addRule(RelativeLayout.ALIGN_RIGHT, pointLayout.getId());

		llp.addRule(RelativeLayout.CENTER_VERTICAL, LayoutParams.MATCH_PARENT);
		llp.setMargins(0, 30, 20, 0);
		toolContainer.setOrientation(VERTICAL);

		rootLayout.addView(toolContainer, llp);
		return rootLayout;
	}

	final void requestDeviceInfo()
	{
		// The bounds come from the map view's current edges, so this must run after layout, when
		// they reflect what is on screen.
		LatLng upGeoPoint = getRightTopLocation();
		LatLng downGeoPoint = getLeftBottomLocation();

		// max_x and min_x carry latitudes, and max_y and min_y carry longitudes.
		JsonMap request = JsonMap.create().put("operation_type", operationType)
				.put("local_net_id", SysUser.getLocalNetId())
				.put("area_id", SysUser.getAreaId())
				.put("max_x", upGeoPoint.latitude)
				.put("max_y", upGeoPoint.longitude)
				.put("min_x", downGeoPoint.latitude)
				.put("min_y", downGeoPoint.longitude);
		if (!StringUtil.isBlank(deviceType))
		{
			request.put("device_sub_type", deviceType);
		}
		ServiceRequest sr = new ServiceRequest(request.toJSONObject(),
				"rms2MosService", "asgnResInterface", "readInfo", requestTag,
				getContext());
		sr.setShowProgress(false);
		sr.execute();
	}

	/**
	 * On success, centres the map and asks for devices in a box 0.0045 degrees each way around the
	 * fix; for example, 30.0, 120.0 gives max_x 30.0045, min_x 29.9955, max_y 120.0045, min_y
	 * 119.9955. The request is sent even when centreLocked stops the re-centring.
	 */
	@Override
	public void OnFinishLocationListener(LatLng latLng, String errorMessage)
	{
		if (StringUtil.isBlank(errorMessage))
		{
			setMapCentre(latLng);
			JsonMap request = JsonMap.create()
					.put("operation_type", operationType)
					.put("local_net_id", SysUser.getLocalNetId())
					.put("area_id", SysUser.getAreaId())
					.put("max_x", latLng.latitude + 0.0045)
					.put("max_y", latLng.longitude + 0.0045)
					.put("min_x", latLng.latitude - 0.0045)
					.put("min_y", latLng.longitude - 0.0045);
			if (!StringUtil.isBlank(deviceType))
			{
				request.put("device_sub_type", deviceType);
			}
			ServiceRequest sr = new ServiceRequest(request.toJSONObject(),
					"rms2MosService", "asgnResInterface", "readInfo",
					requestTag, getContext());
			sr.setShowProgress(false);
			sr.execute();
		}
		else
		{
			Toast.makeText(getContext(), "获取位置失败", Toast.LENGTH_SHORT).show();
			// On any error message, shows a toast and stops the helper, so no request is sent.
			locationHelper.stop();
		}

	}

	public void initPointLayout()
	{
		pointLayout = new RelativeLayout(getContext());
		pointLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// pointLayout needs an id so that toolContainer's ALIGN_RIGHT rule can refer to it.
		pointLayout.setId(ValueConverter.toInt(33554468));
		ImageView img = new ImageView(getContext());
		img.setImageResource(R.drawable.near);
		img.setId(33554471);
		RelativeLayout.LayoutParams params;
		params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, pointLayout.getId());
		params.setMargins(0, 10, 10, 0);
		// The near icon triggers nearClickListener; the search icon below it triggers
		// searchClickListener.
		img.setOnClickListener(nearClickListener);
		pointLayout.addView(img, params);
		ImageView searchImg = new ImageView(getContext());
		searchImg.setImageResource(R.drawable.view_search_off);
		searchImg.setId(33554474);
		params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, img.getId());
		params.setMargins(0, 10, 10, 0);
		params.addRule(RelativeLayout.ALIGN_BOTTOM,
				LayoutParams.MATCH_PARENT);

		searchImg.setOnClickListener(searchClickListener);
		pointLayout.addView(searchImg, params);
	}

	/**
	 * Appends one button to the vertical toolContainer, so buttons stack in call order (zoom in
	 * above zoom out); the first extra string, such as "zoomin", becomes the tag, and no string
	 * leaves the tag unset.
	 */
	public void addToolButton(int bid, OnClickListener listener,
			String... anpp_data)
	{
		Button locateButton = new Button(getContext());
		locateButton.setBackgroundResource(bid);
		if (anpp_data != null && anpp_data.length > 0)
		{
			locateButton.setTag(anpp_data[0]);
		}
		// Both zoom buttons share one listener and differ only in background and tag.
		locateButton.setOnClickListener(listener);
		locateButton.setPadding(0, 10, 0, 10);
		toolContainer.addView(locateButton);
	}

	// 获取左下角经纬度
	public LatLng getLeftBottomLocation()
	{
		// Takes the map view's left and bottom edges in its parent's pixels and turns them into a
		// map coordinate through the map projection.
		int x = mapView.getLeft();
		int y = mapView.getBottom();
		Point point = new Point(x, y);
		return baiduMap.getProjection().fromScreenLocation(point);
	}

	public BaiduMap getMap()
	{
		return this.baiduMap;
	}

	// 获取右上角经纬度
	public LatLng getRightTopLocation()
	{
		int x = mapView.getRight();
		int y = mapView.getTop();
		Point point = new Point(x, y);
		return baiduMap.getProjection().fromScreenLocation(point);
	}

	public float getZoomLevel()
	{
		// Read from the live map status, so it reflects gestures as well as the zoom buttons.
		return baiduMap.getMapStatus().zoom;
	}

	public void setDevicceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

	/**
	 * Each call adds another draggable marker with the locked icon at z-index 50 and animates the
	 * map to it; unlike the LatLng overload it ignores centreLocked.
	 */
	public void setMapCentre(double lat, double loc)
	{
		LatLng fixedPos = new LatLng(lat, loc);
		MarkerOptions ooA = new MarkerOptions().position(fixedPos)
				.icon(lockedIcon).zIndex(50).draggable(true);
		Marker fixedMarker = (Marker) baiduMap.addOverlay(ooA);
		if (fixedPos != null)
		{
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(fixedPos);
			if (mapStatusUpdate != null)
			{
				baiduMap.animateMapStatus(mapStatusUpdate);
			}
		}
	}

	public void setMapCentre(LatLng latLng)
	{
		if (!centreLocked)
		{
			// Null or non-positive positions such as (0, 0) are rejected with a toast; both values
			// must be above 1.
			if (latLng != null && latLng.longitude > 1 && latLng.latitude > 1)
			{
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(latLng);
				if (mapStatusUpdate != null)
				{
					baiduMap.animateMapStatus(mapStatusUpdate);
				}

			}
			else
			{
				Toast.makeText(getContext(), "该条目未包含坐标信息",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void setMaxIndex(int maxIndex)
	{
		this.maxIndex = maxIndex;
	}

	public void setOnLevelChangeListener(BoundsCallback listener)
	{
		levelChangeListener = listener;
	}

	/**
	 * Stores the listener and registers it on the map.
	 */
	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener)
	{
		this.mapStatusListener = listener;
		baiduMap.setOnMapStatusChangeListener(this.mapStatusListener);
	}

	public void setOperationType(String operationType)
	{
		this.operationType = operationType;
	}

	public void setPointLayoutVisibility(int visibility)
	{
		pointLayout.setVisibility(visibility);
	}

	public void setShowInfoView(boolean flag)
	{
		// 当显示的子视图大于0时infoFlipper设置为可见视图
		if (infoFlipper.getChildCount() > 0 && flag)
		{
			infoFlipper.setVisibility(View.VISIBLE);
		}
		else
		{
			infoFlipper.setVisibility(View.GONE);
		}
	}
}
