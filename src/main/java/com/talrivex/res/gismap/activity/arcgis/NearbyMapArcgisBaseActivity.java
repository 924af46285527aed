/*
 * Base screen for a map of nearby resources. onCreate reads the screen density and calls the
 * subclass hooks initViews, initMap, initPager and initExtra around its own wiring of the search
 * box, result list and info panel. A search click or a list load-complete event calls
 * requestNearbyResources, which posts the current position, radius and name to the queryRangeRes
 * service and advances pageNo for paging. Location arrives by broadcast: onResume registers the
 * receiver and sends a start request, and onPause sends a stop request and unregisters. The
 * listener classes of this package read and write the package-private fields such as searchRadius,
 * searchName, currentLocation and locationReady.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrivex.res.gismap.R;
import com.talrivex.res.gismap.adapter.NearbyDeviceInfoPagerAdapter;
import com.talrivex.res.gismap.adapter.NearbyDeviceListAdapter;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.gismap.view.RangeSearchView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.DeviceInfo;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.ScrollExpendView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class NearbyMapArcgisBaseActivity extends Activity {

  protected ArcGisMapView mapView;

  protected ViewPager infoPager;
  protected View normalViews;
  protected RangeSearchView searchView;
  protected ImageView arrowImage;
  protected ScrollExpendView scrollView;
  protected RmsListView listView;
  protected Button drawCompletedButton;
  protected NearbyDeviceInfoPagerAdapter pagerAdapter;
  protected NearbyDeviceListAdapter resultAdapter;
  protected int selectedPosition = -1;
  protected int pageSize = 10;
  /**
   * Last page requested; requestNearbyResources increments it before sending.
   */
  protected int pageNo = 0;
  protected int panelHeight = 0;
  protected int maxVisibleItems = 4;
  /**
   * 高亮位置
   */
  protected int highlightIndex = 0;
  /**
   * Set by LocationReceiver on a successful fix; SearchClickListener shows a toast instead of
   * searching while it is false.
   */
  protected boolean locationReady;
  protected int requestCount = 0;

  protected final int spanCount = 4;
  /**
   * 展开后信息面板的高度（dp）
   */
  protected final int collapsedHeightDp = 150;
  protected final Point screenSize = new Point();
  /**
   * 屏幕密度DPI
   */
  protected int screenDensity = 0;

  // 查询结果列表
  protected final ArrayList<HashMap<String, Object>> resultList =
      new ArrayList<HashMap<String, Object>>();
  protected String queryTitle = "";
  protected String queryType = "";
  protected String queryFilter = "";
  protected String queryArea = "";
  protected String queryLabel = "";
  /**
   * 搜索半径
   */
  int searchRadius = 50;

  /**
   * 查询名称
   */
  String searchName = "";
  /**
   * Shared fix written by LocationReceiver and read for the map center, the center marker and the
   * request's lng and lat; until a fix arrives both coordinates are 0.
   */
  final Location currentLocation = new Location("gps");
  /**
   * Result points, index-aligned with resultList; drawMarkers skips null entries but still reads
   * resultList at the same index.
   */
  protected ArrayList<com.esri.core.geometry.Point> resultPoints =
      new ArrayList<com.esri.core.geometry.Point>();

  protected ArcGISTiledMapServiceLayer tiledLayer = null;

  /**
   * Dynamic map layer.
   */
  protected ArcGISDynamicMapServiceLayer dynamicLayer = null;

  /**
   * Cleared by ItemClickListener after a list tap opens the panel.
   */
  protected boolean pendingPanelScroll = false;

  /**
   * When false, expandPanel leaves the pager's size unchanged.
   */
  protected boolean expandEnabled = true;

  /**
   * The search button starts a new request, while the filter only updates searchRadius for the
   * next one.
   */
  private void bindSearchListeners() {
    searchView.setOnSearchBtnClick(new SearchClickListener(this));
    searchView.setFilterSelectListener(new FilterSelectListener(this));
  }

  /**
   * The adapter is given resultList itself, so clearing or filling resultList changes what the
   * list reads; load-complete events fetch further pages.
   */
  private void setupResultList() {
    resultAdapter = new NearbyDeviceListAdapter(this);
    resultAdapter.setItems(resultList);
    listView.setAdapter(resultAdapter);
    listView.setOnItemClickListener(new ItemClickListener(this));
    listView.setScrollListener(new CompleteListener(this));
  }

  /**
   * Sizes the panel container to the full screen height and the list to half of it, for example
   * 1920 px gives a 960 px list.
   */
  private void setupInfoPanel() {
    arrowImage.setImageResource(R.drawable.map_info_arr_up);
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) normalViews.getLayoutParams();
    panelHeight = DeviceInfo.getScreenHeight(); // 屏幕高度
    layoutParams.height = panelHeight;
    ViewGroup.LayoutParams listLayoutParams = listView.getLayoutParams();
    listLayoutParams.height = (panelHeight / 2); // 列表高度为屏幕一半
    listView.setLayoutParams(listLayoutParams);
    normalViews.setLayoutParams(layoutParams); // 整体面板高度为屏幕
    arrowImage.setOnTouchListener(new ScrollTouchListener(
        this));
  }

  public NearbyMapArcgisBaseActivity() {

  }

  /**
   * 初始化View
   */
  protected abstract void initViews();

  /**
   * Shows or hides the arrow and the pager together; initPager starts both as GONE.
   */
  protected void setPanelVisibility(final int v) {
    arrowImage.setVisibility(v);
    infoPager.setVisibility(v);
  }

  /**
   * 收缩面板
   */
  protected void collapsePanel() {
    arrowImage.setImageResource(R.drawable.map_info_arr_down);
    ViewGroup.LayoutParams lp = infoPager.getLayoutParams();
    // The pager shrinks to one pixel instead of being hidden, so its visibility does not change.
    lp.height = 1;
    infoPager.setLayoutParams(lp);
  }

  /**
   * 展开面板
   */
  protected void expandPanel() {
    if (expandEnabled) {
      arrowImage.setImageResource(R.drawable.map_info_arr_up);
      ViewGroup.LayoutParams lp = infoPager.getLayoutParams();
      // Height is the 150 dp of collapsedHeightDp, turned into pixels by ViewUtils.dpToPx, across
      // the full width.
      lp.height = ViewUtils.dpToPx(this, collapsedHeightDp);
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      infoPager.setLayoutParams(lp);
    }
  }

  protected abstract void initMap();

  protected abstract void initPager();

  /**
   * 请求附近资源
   */
  final void requestNearbyResources() {
    // MapInfoReq carries type 4, paging, the search name, the user's net and area ids, the current
    // lng and lat and the radius r; NearbyDataCallback receives the reply.
    JsonMap InfoReq = JsonMap.create();
    InfoReq.put("type", "4");
    JsonMap pageInfo = JsonMap.create();
    pageInfo.put("pageSize", pageSize);
    // Pre-increment: after SearchClickListener resets pageNo to 0 the request carries page 1, and
    // each later load-complete asks for pages 2, 3 and so on.
    int count = ++pageNo;
    pageInfo.put("pageNo", count);
    InfoReq.put("pageInfo", pageInfo);
    InfoReq.put("name", searchName);
    InfoReq.put("localNetId", SysUser.getLocalNetId());
    InfoReq.put("areaId", SysUser.getAreaId());
    InfoReq.put("lng", currentLocation.getLongitude());
    InfoReq.put("lat", currentLocation.getLatitude());
    InfoReq.put("r", searchRadius);

    JsonMap json = JsonMap.create();
    json.put("MapInfoReq", InfoReq);

    final ServiceRequest serRequest = new ServiceRequest(json.toJSONObject(), "rms2MosService",
        "queryRangeRes", new NearbyDataCallback(
        this), this);
    serRequest.execute();
  }

  protected abstract void initExtra();

  /**
   * Adds a marker at currentLocation and one per non-null result point, blue at highlightIndex and
   * red elsewhere; earlier graphics are not removed here.
   */
  protected void drawMarkers() {
    // 绘制中心点
    Drawable mid = getResources().getDrawable(R.drawable.my_position);
    // The coordinates are passed to project as x = longitude and y = latitude.
    Graphic graphic =
        new Graphic(
            GeometryEngine.project(currentLocation.getLongitude(),
                currentLocation.getLatitude(), this.mapView.getGraphicsLayer().getSpatialReference()),
            new PictureMarkerSymbol(NearbyMapArcgisBaseActivity.this, mid), null, 0);
    this.mapView.getGraphicsLayer().addGraphic(graphic);

    for (int j = 0; resultPoints != null && j < resultPoints.size(); j++) {
      Drawable point;
      if (j == highlightIndex) {
        point = getResources().getDrawable(R.drawable.point_blue);
      } else {
        point = getResources().getDrawable(R.drawable.point_red);
      }
      if (resultPoints.get(j) != null) {
        Map<String, Object> attr = new HashMap<String, Object>();
        // Each result marker carries a copy of its result row plus its index under position, which
        // a map tap in the subclass reads back to select a pager page.
        attr.putAll(resultList.get(j));
        attr.put("position", j);
        graphic =
            new Graphic(GeometryEngine.project(resultPoints.get(j).getX(),
                resultPoints.get(j).getY(), this.mapView.getGraphicsLayer().getSpatialReference()),
                new PictureMarkerSymbol(NearbyMapArcgisBaseActivity.this, point), attr, 0);
        this.mapView.getGraphicsLayer().addGraphic(graphic);
      }
    }
  }

  /**
   * initViews must bind the views before the listener, list and panel setup below use them.
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    screenDensity = dm.densityDpi;
    initViews();
    bindSearchListeners();
    initMap();
    setupResultList();
    setupInfoPanel();
    initPager();
    initExtra();
  }

  /**
   * Created during construction on the main thread, so messages from LocationReceiver are handled
   * on that thread.
   */
  Handler locationHandler = new MapCenterHandler(this);

  BroadcastReceiver locationReceiver = new LocationReceiver(this);

  /**
   * ACTION 101 is the stop code that TJShowMyLocationActivity also sends; once unregistered, fixes
   * no longer update currentLocation while paused.
   */
  @Override
  protected void onPause() {
    final Intent intent = new Intent("LocationRequest");
    final Bundle bundle = new Bundle();
    bundle.putInt("ACTION", 101);
    intent.putExtras(bundle);
    // 发送消息
    sendBroadcast(intent);
    unregisterReceiver(locationReceiver);
    super.onPause();
  }

  /**
   * The receiver is registered before the ACTION 100 start request goes out, so the first reply
   * can be caught; the map then centers on currentLocation, which is 0,0 before any fix.
   */
  @Override
  public void onResume() {
    super.onResume();
    // 注册广播接收对象
    final IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("LocationResponse");
    // only the app's own location service may answer, as its request receiver does
    if (Build.VERSION.SDK_INT >= 33) {
      registerReceiver(locationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(locationReceiver, intentFilter);
    }
    final Intent intent = new Intent("LocationRequest");
    final Bundle bundle = new Bundle();
    bundle.putInt("ACTION", 100);
    intent.putExtras(bundle);
    // 发送消息
    sendBroadcast(intent);
    this.mapView.centerAt(
        (com.esri.core.geometry.Point) GeometryEngine.project(
            new com.esri.core.geometry.Point(currentLocation.getLongitude(), currentLocation.getLatitude()),
            SpatialReference.create(4326), this.mapView.getSpatialReference()),
        animateCenter);
  }

  /**
   * Read by MapCenterHandler and onResume to choose an animated recenter.
   */
  boolean animateCenter = true;
}
