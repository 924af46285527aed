/*
 * Searches addresses around the device's own position. attachActivity stores the activity and at
 * once requests the address map list. onResume registers for location replies and broadcasts a
 * start request, which onPause stops. queryAddr checks GPS and the current fix, resets paging, the
 * shared list and the drawn polygons, and then queryMapInfo frames a box of the chosen radius
 * around the fix and asks for one page of matching resources.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.adapter.TagTextAdapter;
import com.talrivex.res.grid.view.ListFooterView;
import com.talrivex.res.grid.view.MapDisplayView;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.TextSymbol;

import java.util.ArrayList;
import java.util.HashMap;

public class AddrMapPresenter extends BasePresenter {
    Activity activity;
    Location location;
    MapDisplayView mapView;
    /**
     * Search radius in metres; queryMapInfo divides it by 111000 to get a degree offset.
     */
    private int radius = 50;
    /**
     * Pages of 10 results; reset at the start of every new query.
     */
    private PageInfo pageInfo = new PageInfo(10);
    private String keyword;
    TagTextAdapter adapter;
    /**
     * The adapter is given this same list in setAdapter, so clearing or filling it changes what
     * the list shows after notifyDataSetChanged.
     */
    ArrayList<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();
    double[] extent = new double[4];
    ListFooterView bottomView;
    String lastText = "";
    Handler handler = new MessageHandler(this);

    /**
     * Type 1 removes picture markers, such as the own-position marker. Type 3 removes fill
     * polygons and text labels. Any other type removes nothing.
     */
    private void clearGraphics(int type) {
        ArcGisMapView gisMap = (ArcGisMapView) mapView.getMapView();
        GraphicsLayer graphicsLayer = gisMap.getGraphicsLayer();
        // Returns early when there is no graphics layer or no graphics in it.
        if (graphicsLayer == null || graphicsLayer.getGraphicIDs() == null) {
            return;
        }
        // The IDs are read once before the loop, so removing graphics inside it does not change
        // what is visited.
        int[] ids = graphicsLayer.getGraphicIDs();
        for (int i = 0; i < ids.length; i++) {
            Graphic graphic = gisMap.getGraphicsLayer().getGraphic(ids[i]);
            if (graphic.getSymbol() instanceof SimpleFillSymbol && 3 == type) {
                gisMap.getGraphicsLayer().removeGraphic(ids[i]);
            } else if (graphic.getSymbol() instanceof PictureMarkerSymbol && 1 == type) {
                gisMap.getGraphicsLayer().removeGraphic(ids[i]);
            } else if (graphic.getSymbol() instanceof TextSymbol && 3 == type) {
                gisMap.getGraphicsLayer().removeGraphic(ids[i]);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void attachActivity(Activity activity) {
        // The activity must be set before any request or broadcast, because every ServiceRequest
        // and receiver call here goes through it.
        this.activity = activity;
        loadAddrList();
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        // The adapter must be a TagTextAdapter, or the cast throws. From here on it shows
        // resultList directly.
        adapter = (TagTextAdapter) baseAdapter;
        adapter.setList(resultList);
    }

    @Override
    public void attachView(BaseView baseView) {
        // The attached view must implement both MapDisplayView and ListFooterView, or one of these
        // casts throws.
        mapView = (MapDisplayView) baseView;
        bottomView = (ListFooterView) baseView;
        super.attachView(baseView);
    }

    public void queryAddr(String keyword, int radius) {
        boolean result = LocationTracker.getInstance().isGpsEnabled();
        if (!result) {
            viewController.showAlertDialog("请在开启GPS定位后尝试查询!");
            return;
        }
        // A fix at exactly 0,0 counts as no fix, the same as a null location.
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
            viewController.showAlertDialog("自身坐标定位失败,请稍后进行查询!");
            return;
        }
        this.radius = radius;
        this.keyword = keyword;
        // New search state: paging restarts and old results are dropped. clearGraphics(3) removes
        // polygons and labels but keeps the position marker. The footer is hidden before the first
        // page is requested.
        pageInfo.reset();
        resultList.clear();
        clearGraphics(3);
        bottomView.setBottomViewVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        queryMapInfo();
    }


    @Override
    protected void putExtra(String key, String value) {

    }

    public void openDetail(int position) {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        // The position indexes resultList, the list the adapter shows, and the id is passed on as
        // a string.
        intent.putExtra("id", StringUtil.asString(resultList.get(position).get("id")));
        activity.startActivity(intent);
    }

    public void loadAddrList() {
        JsonMap jsonMap = JsonMap.create().put("id", SysUser.getLocalNetId())
                .put("operation_type", "address_map_list_select");
        new ServiceRequest(jsonMap.toJSONObject(), "rms2MosService", "cpnCommonQuery", new MapExtentCallback(this), activity).execute();
    }

    public void showLocation() {
        clearGraphics(1);
        // Point takes longitude first as x, while centerAt takes latitude first. location must be
        // non-null here.
        mapView.drawPoints(new Point(location.getLongitude(), location.getLatitude()));
        mapView.centerAt(location.getLatitude(), location.getLongitude());
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    BroadcastReceiver receiver = new LocationReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocationResponse");
        // only the app's own location service may answer, as its request receiver does
        if (Build.VERSION.SDK_INT >= 33) {
            // The receiver is registered before the start request goes out, so the first reply is
            // not missed.
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        // 100 starts location updates and 101, sent in onPause, stops them.
        bundle.putInt("ACTION", 100);
        intent.putExtras(bundle);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 101);
        intent.putExtras(bundle);
        activity.sendBroadcast(intent);
        // The stop request is sent before the receiver is removed.
        activity.unregisterReceiver(receiver);
    }

    public void queryMapInfo() {
        // Example: radius 50 gives 50 / 111000 ≈ 0.00045 degrees, so latitude 30.0 gives maxLat ≈
        // 30.00045 and minLat ≈ 29.99955. The same offset is applied to longitude.
        double maxLat = location.getLatitude() + radius / 111000.0;
        double minLat = location.getLatitude() - radius / 111000.0;
        double maxLng = location.getLongitude() + radius / 111000.0;
        double minLng = location.getLongitude() - radius / 111000.0;
        // The map view is framed to the same box that is sent as the search area.
        mapView.initExtent(minLng, minLat, maxLng, maxLat);
        // The keyword is sent as the name filter inside the box. The page number comes from
        // pageInfo, which queryAddr reset.
        JsonMap body = JsonMap.create().put("MapInfoReq", JsonMap.create()
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("name", keyword)
                .put("type", "1")
                .put("subType", "6")
                .put("area", JsonMap.create()
                                .put("maxLat", maxLat)
                                .put("minLat", minLat)
                                .put("maxLng", maxLng)
                                .put("minLng", minLng)
                )
                .put("pageInfo", JsonMap.create()
                        .put("pageNo", pageInfo.nextPage())
                        .put("pageSize", pageInfo.getPageSize())));
        // The response is handled by PolygonDataCallback.
        new ServiceRequest(body.toJSONObject(), "rms652MosService", "mapResourceQuery", new PolygonDataCallback(this), activity).execute();
    }

}
