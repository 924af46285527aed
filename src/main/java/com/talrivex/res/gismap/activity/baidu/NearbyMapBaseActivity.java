/*
 * Base for map screens that search for resources around a centre point and show them as clustered
 * markers, a list and a collapsible info pager. onCreate reads the display metrics and the intent
 * extras, then calls the subclass hooks and private setup methods in a fixed order. Because
 * setupMap runs before setupSearchBar, which uses searchBar, the subclass has to assign that view
 * in setupMap. Each requestNearbyData call asks the backend for the next page around the GPS fix,
 * or around the work-order coordinates when the screen was opened for a work order. loadNearby
 * rebuilds the cluster manager from nearbyItems and hands it to a ClusterMarkerTask. A
 * LocationRequest broadcast goes out with ACTION 100 on resume and ACTION 101 on pause, and
 * locationReceiver listens for LocationResponse only between the two.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.talrivex.res.gismap.R;
import com.talrivex.res.gismap.adapter.NearbyDeviceInfoPagerAdapter;
import com.talrivex.res.gismap.adapter.NearbyDeviceListAdapter;
import com.talrivex.res.gismap.view.RangeSearchView;
import com.talrivex.ui.cluster.ClusterBase;
import com.talrivex.ui.cluster.ClusterManager;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.DeviceInfo;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.RmsMapView;
import com.talrivex.ui.view.ScrollExpendView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public abstract class NearbyMapBaseActivity extends Activity {

	protected int pageIndex = -1;
	protected int pageSize = 10;
	/**
	 * requestNearbyData increments this before sending, so the first request asks for page 1.
	 */
	protected int pageNo = 0;
	protected final int maxPages = 4;
	protected int panelHeightDp = 180;
	protected int screenHeight = 0;
	protected int defaultZoom = 4;
	protected int loadedCount = 0;
	protected int selectedIndex = 0;
	protected final Point screenPoint = new Point();
	protected int densityDpi = 0;

	protected final ArrayList<HashMap<String, Object>> itemMaps = new ArrayList<HashMap<String, Object>>();
	protected String keyword = "";
	protected String subType = "20017";
	protected String emptyText = "";
	protected String queryType = "4";
	protected String extraInfo = "";
	protected RangeSearchView searchBar;
	protected LinearLayout searchBarContainer;
	protected RmsMapView mapView;
	protected ViewPager infoPager;
	protected View infoPanel;
	protected NearbyDeviceInfoPagerAdapter pagerAdapter;
	protected NearbyDeviceListAdapter listAdapter;
	protected ImageView arrowImage;
	protected ScrollExpendView expandView;
	protected RmsListView listView;
	protected Button actionButton;
	/**
	 * Search radius sent as r; -1 leaves r out of the request. Work-order launches raise it to
	 * 500.
	 */
	int selectedDistance = 50;
	String searchKeyword = "";
	boolean panelExpanded;
	int dragOffset;
	int panelHeight;
	boolean noData;
	boolean centerOnSelect;
	boolean followLocation;
	/**
	 * Work-order position taken from the intent; a latitude of 0 means none was given, and then
	 * requests keep the GPS position.
	 */
	private double woLat;
	private double woLng;
	/**
	 * Holds latitude and longitude 0 until it is updated; it is read as GPS coordinates, and
	 * getGpsLatLng converts it for display.
	 */
	protected final Location gpsLocation = new Location(LocationManager.GPS_PROVIDER);

	protected ClusterManager<NearbyPoint> resultAdapter;
	/**
	 * Cluster markers last shown; loadNearby sets this to null, so findItemAt finds nothing until
	 * it is set again.
	 */
	protected Set<? extends ClusterBase<NearbyPoint>> resultMarkers;
	protected ArrayList<NearbyPoint> nearbyItems = new ArrayList<NearbyPoint>();

	protected boolean loading, autoRefresh = false;
	protected boolean searching;
	protected boolean panelExpandable = true;

	boolean showMyLocation = true;

	private ClusterMarkerTask queryTask;
	// 只查询百度地图上的设备信息(监控,微队)
	protected boolean bdMapQuery = false;
	protected String keyNodeName = "keyNodeName";
	protected String valueNodeName = "valueNodeName";
	protected int screenWidthPx = 0;
	protected int screenHeightPx = 0;
	protected boolean returnType = false;
	protected boolean woLocationQuery = true; 

	/**
	 * 地图展现区域的处理
	 */
	protected abstract void setupMap();

	/**
	 * 展现区域发生变化时，需要调整一些自定义视图的大小
	 * 
	 * @param contentPanelHeight
	 */
	protected abstract void onPanelHeightChanged(int contentPanelHeight);

	/**
	 * 资源信息面板收起
	 */
	protected void collapsePanel() {
		arrowImage.setImageResource(R.drawable.map_info_arr_down);
		// Shrinks the pager to a height of 1 rather than hiding it, then rebuilds the clusters at
		// the current map zoom level.
		ViewGroup.LayoutParams lps = infoPager.getLayoutParams();
		lps.height = 1;
		infoPager.setLayoutParams(lps);
		loadNearby(mapView.getZoomLevel());
	}

	/**
	 * 资源信息面板展开
	 */
	protected void expandPanel() {
		// Does nothing when panelExpandable is false; otherwise it restores the pager to
		// panelHeightDp, converted to pixels, at full width.
		if (panelExpandable) {
			arrowImage.setImageResource(R.drawable.map_info_arr_up);
			ViewGroup.LayoutParams lps = infoPager.getLayoutParams();
			lps.height = ViewUtils.dpToPx(this, panelHeightDp);
			lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
			infoPager.setLayoutParams(lps);
		}
	}

	// 子类指定默认值
	protected abstract void initDefaults();

	protected abstract void initLocation();

	protected abstract void initQueryType();

	/**
	 * 构造周边资源查询的请求参数并请求后台
	 */
	protected void requestNearbyData() {
		// loading is cleared and pageNo advanced while the request is built, so pageNo 0 sends
		// pageNo 1 with pageSize 10.
		loading = false;
		JsonMap param = JsonMap.create().put("type", queryType).put("pageInfo", JsonMap.create().put("pageSize", pageSize).put("pageNo", ++pageNo))
				.put("name", searchKeyword).put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()).put("lng", gpsLocation.getLongitude())
				.put("lat", gpsLocation.getLatitude()).put("subType", subType);
		// A radius of -1 sends no r at all.
		if (-1 != selectedDistance) {
			param.put("r", selectedDistance);
		}
		// 如果是周边查询, 并且是以工单所在地为中心点时
		if (bdMapQuery && 0d != woLat && woLocationQuery) {
			LatLng latLng = null;
			// For province NM the work-order coordinates are treated as BD09 and converted to
			// WGS84 for the backend; elsewhere they are sent unchanged. centerOnLocation makes the
			// opposite choice for display.
			if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
				double[] tmpPoints = CoordTransform.bd09ToWgs84(woLat, woLng);
				latLng = new LatLng(tmpPoints[0], tmpPoints[1]);
			}
			else {
				latLng = new LatLng(woLat, woLng);
			}
			// These values replace the GPS lat and lng put into the request above.
			param.put("lat", latLng.latitude).put("lng", latLng.longitude);
		}
		// The parameters are wrapped under MapInfoReq and sent to queryRangeRes of rms2MosService;
		// NearbyDataCallback receives the reply.
		JsonMap params = JsonMap.create().put("MapInfoReq", param);
		// 请求后台
		new ServiceRequest(params.toJSONObject(), "rms2MosService", "queryRangeRes", new NearbyDataCallback(this), this).send();
	}

	/**
	 * Converts the stored GPS fix to Baidu map coordinates; before any fix arrives it converts (0,
	 * 0).
	 */
	protected LatLng getGpsLatLng() {
		CoordinateConverter cc = new CoordinateConverter();
		cc.from(CoordType.GPS);
		cc.coord(new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude()));
		return cc.convert();
	}

	/**
	 * Matches on exact equality of both coordinates, so the point has to be an existing marker
	 * position. Returns null when there are no markers yet or none match.
	 */
	protected ClusterBase<NearbyPoint> findItemAt(LatLng point) {
		if (null == resultMarkers)
			return null;
		for (ClusterBase<NearbyPoint> item : resultMarkers) {
			LatLng p = item.getPosition();
			if (p.latitude == point.latitude && p.longitude == point.longitude)
				return item;
		}
		return null;
	}

	/**
	 * The method is synchronized, so two reloads on the same activity cannot interleave clearing
	 * and refilling the cluster manager. The argument is handed to ClusterMarkerTask;
	 * collapsePanel passes the map zoom level.
	 */
	protected synchronized void loadNearby(double location) {
		if (null == nearbyItems || (nearbyItems.size() < 0))
			return;
		resultMarkers = null;
		// Overlays and cluster items are dropped first. Then the user marker, the optional
		// work-order centre and all of nearbyItems are added back.
		mapView.clearOverlays();
		resultAdapter.clear();
		mapView.showMyLocationMarker(getGpsLatLng(), showMyLocation);
		if (bdMapQuery && woLocationQuery) {
			centerOnLocation();
		}
		for (NearbyPoint item : nearbyItems) {
			resultAdapter.addItem(item);
		}
		queryTask = new ClusterMarkerTask(this);
		queryTask.execute(location);
	}

	/**
	 * 设置资源点信息的可见性
	 */
	protected void setInfoPanelVisibility(final int currentLevel) {
		// The argument is a View visibility constant such as View.GONE, applied to both the arrow
		// and the pager.
		arrowImage.setVisibility(currentLevel);
		infoPager.setVisibility(currentLevel);
	}

	/**
	 * For NM the work-order coordinates are used as given; elsewhere they are converted from GPS
	 * to Baidu coordinates. The map is recentred only when woLocationQuery is set, but the
	 * locked-position marker is placed either way.
	 */
	void centerOnLocation() {
		LatLng latLng;
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
			latLng = new LatLng(woLat, woLng);
		}
		else {
			CoordinateConverter cc = new CoordinateConverter();
			cc.from(CoordType.GPS);
			cc.coord(new LatLng(woLat, woLng));
			latLng = cc.convert();
		}
		if(woLocationQuery) {
			mapView.setMapCentre(latLng);
		}
		mapView.setPositionMarkerIcon(latLng, R.drawable.navi_map_gps_locked);
	}

	BroadcastReceiver locationReceiver = new LocationReceiver(this);

	@Override
	protected void onPause() {
		// The stop request goes out before locationReceiver is unregistered, so no
		// LocationResponse is handled once the activity is paused.
		Intent serviceIntent = new Intent("LocationRequest");
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 101);
		serviceIntent.putExtras(bundle);
		this.sendBroadcast(serviceIntent);
		this.unregisterReceiver(locationReceiver);
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		densityDpi = dm.densityDpi;
		screenWidthPx = dm.widthPixels;
		screenHeightPx = dm.heightPixels;
		
		// The cluster manager is created before any hook runs, because loadNearby and the
		// subclasses use it.
		resultAdapter = new ClusterManager<NearbyPoint>();
		// 获取外部 intent 参数 deviceSubType， woLng， woLat
		readIntentExtras();
		// Order matters here: readIntentExtras has already set selectedDistance and bdMapQuery,
		// which setupSearchBar, setupListView and the final check read. initQueryType runs only
		// when the screen was not opened for a work order.
		setupMap();
		setupSearchBar();
		initDefaults();
		setupListView();
		setupInfoPanel();
		initLocation();
		if (!bdMapQuery) {
			initQueryType();
		}
	}

	/**
	 * 将读取的Intent参数保存到成员变量中
	 */
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		if (null != bundle) {
			// The other extras are read only for work-order launches; otherwise the field defaults
			// stay in place.
			bdMapQuery = bundle.getBoolean("isBDMapQuery", false);
			if (bdMapQuery) {
				subType = bundle.getString("deviceSubType", "20017");
				// The coordinates arrive as strings; the default "0" leaves woLat at 0, which
				// requestNearbyData treats as no work-order location.
				woLat = ValueConverter.toDouble(bundle.getString("woLat", "0"));
				woLng = ValueConverter.toDouble(bundle.getString("woLng", "0"));
				keyNodeName = bundle.getString("keyNodeName", "keyNodeName");
				valueNodeName = bundle.getString("valueNodeName", "valueNodeName");
				returnType = bundle.getBoolean("returnType", false);
				// 地图查询区域设定 为true 则以工单所在地为中心点，false则根据用户自身经纬度查询
				woLocationQuery = bundle.getBoolean("isWoLocationQueryRes", true);
				// The user's own marker stays visible only when the search is centred on the user;
				// with woLocationQuery true, true & !true gives false.
				showMyLocation = showMyLocation & (!woLocationQuery);
				// 搜索半径
				selectedDistance = 500;
			}
		}
	}

	// ----消息处理handler
	Handler handler = new NearbyMapHandler(this);

	/**
	 * 刷新地图事件的初始化
	 */
	private void setupSearchBar() {
		// The label shows the radius as text: 50 by default, or 500 for work-order launches.
		searchBar.setLabel("" + selectedDistance);
		searchBar.setOnSearchBtnClick(new RefreshClickListener(this));
		searchBar.setFilterSelectListener(new ZoomSelectListener(this));
	}

	/**
	 * 初始化资源监控点列表试图
	 */
	private void setupListView() {
		// The adapter gets itemMaps and bdMapQuery; row navigation, item clicks and scroll events
		// go to listener objects that hold this activity.
		listAdapter = new NearbyDeviceListAdapter(this, bdMapQuery, new NavigateItemCallback(this));
		listAdapter.setItems(itemMaps);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setScrollListener(new CompleteCallback(this));
	}

	private void setupInfoPanel() {
		arrowImage.setImageResource(R.drawable.map_info_arr_up);
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) infoPanel.getLayoutParams();
		// infoPanel takes the full screen height and the list takes half of it, so a height of
		// 1920 gives a list height and panelHeight of 960. Dragging the arrow is handled by
		// SlidePanelTouchListener.
		lps.height = screenHeight = DeviceInfo.getScreenHeight();
		ViewGroup.LayoutParams svParams = listView.getLayoutParams();
		svParams.height = screenHeight / 2;
		panelHeight = svParams.height;
		listView.setLayoutParams(svParams);
		infoPanel.setLayoutParams(lps);
		arrowImage.setOnTouchListener(new SlidePanelTouchListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("LocationResponse");
		// Sends ACTION 100 after registering the receiver, the counterpart of ACTION 101 in
		// onPause.
		// only the app's own location service may answer, as its request receiver does
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(locationReceiver, filter);
		}
		Intent serviceIntent = new Intent("LocationRequest");
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 100);
		serviceIntent.putExtras(bundle);
		this.sendBroadcast(serviceIntent);
		// Each resume redraws the user marker and, for work-order searches, recentres the map on
		// the work order.
		mapView.showMyLocationMarker(getGpsLatLng(), showMyLocation);
		if (bdMapQuery && woLocationQuery) {
			centerOnLocation();
		}
	}

}
