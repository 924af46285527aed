/*
 * Presenter for the nearby-resources map and list. onResume registers NearbyLocationReceiver and
 * sends a location request with ACTION 100; each fix is stored in location and drawn through
 * LocationHandler. search checks GPS and the fix, resets paging and results, and calls
 * requestMapData, which queries mapResourceQuery for a square around the fix. NearbyQueryCallback
 * appends to results, redraws the user marker and draws polygons. results is the one list shared
 * by the adapter, the callback and openDetail.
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
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.grid.adapter.TagTextAdapter;
import com.talrivex.res.grid.view.ListFooterView;
import com.talrivex.res.grid.view.MapDisplayView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class NearbyMapPresenter extends BasePresenter {

    Activity activity;
    MapDisplayView mapView;
    TagTextAdapter adapter;
    ListFooterView listView;

    /**
     * Half the side of the search square. requestMapData divides it by 111000, so the value is
     * treated as metres.
     */
    private int range = 50;
    private PageInfo pageInfo = new PageInfo(10);

    Location location;
    /**
     * NearbyQueryCallback sets this, and LocationHandler reads it when drawing the user marker.
     */
    boolean centerOnMe = true;

    ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
    Handler locationHandler = new LocationHandler(this);
    BroadcastReceiver locationReceiver = new NearbyLocationReceiver(this);
    private String name;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = (TagTextAdapter) adapter;
        // The adapter is given results itself, so the callback's appends show up after
        // notifyDataSetChanged.
        this.adapter.setList(results);
    }

    @Override
    public void attachView(BaseView view) {
        this.mapView = (MapDisplayView) view;
        // The same view object is cast to both types, so the attached view must implement
        // MapDisplayView and ListFooterView.
        this.listView = (ListFooterView) view;

        super.attachView(view);
    }

    public void search(String name, int range) {
        if(!LocationTracker.getInstance().isGpsEnabled()) {
            viewController.showAlertDialog("请在开启GPS定位后尝试查询!");
            return;
        }

        // A position of 0,0 counts as no fix, because NearbyLocationReceiver defaults missing
        // coordinates to 0.0.
        if(location == null || (location.getLatitude() == 0.0d && location.getLongitude() == 0.0d)) {
            viewController.showAlertDialog("自身坐标定位失败,请稍后进行查询!");
            return;
        }

        // range and name are kept so that later pages from requestMapData reuse the same search.
        this.range = range;
        this.name = name;
        // Paging is reset before the request, so nextPage in requestMapData starts again from the
        // beginning.
        pageInfo.reset();
        results.clear();

        listView.setBottomViewVisibility(View.GONE);
        adapter.notifyDataSetChanged();

        requestMapData();
    }

    @Override
    protected void putExtra(String name, String value) {
    }

    public void openDetail(int position) {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        // position indexes results; "id" is filled by NearbyQueryCallback from each data entry.
        intent.putExtra("id", StringUtil.toStringValue(results.get(position).get("id")));
        activity.startActivity(intent);
    }

    public LatLng convertToLatLng(double lat, double lng) {
        double[] latlng = CoordTransform.gcj02ToBd09(lat, lng);
        // gcj02ToBd09 returns [lat, lng], which are used in that order.
        LatLng loc = new LatLng(latlng[0], latlng[1]);
        return loc;
    }

    public void requestMapData() {
        // The same degree offset is used for both latitude and longitude. For example, range 50
        // gives ±50/111000 ≈ ±0.00045 degrees around the fix.
        double maxLat = location.getLatitude() + range / 111000.0d;
        double minLat = location.getLatitude() - range / 111000.0d;
        double maxLng = location.getLongitude() + range / 111000.0d;
        double minLng = location.getLongitude() - range / 111000.0d;

        JsonMap area = null;
        // With range -1 the area is left out (null), while initExtent still receives bounds
        // computed from -1.
        if(-1 != range) {
            area = JsonMap.create()
                    .put("maxLat", maxLat)
                    .put("minLat", minLat)
                    .put("maxLng", maxLng)
                    .put("minLng", minLng);
        }

        // initExtent takes longitude before latitude for each corner.
        mapView.initExtent(minLng, minLat, maxLng, maxLat);

        JsonMap mapInfoReq = JsonMap.create()
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("name", name)
                .put("type", "1")
                .put("subType", "6")
                .put("area", area)
                .put("pageInfo", JsonMap.create()
                        .put("pageNo", pageInfo.nextPage())
                        .put("pageSize", pageInfo.getPageSize()));
        JsonMap request = JsonMap.create().put("MapInfoReq", mapInfoReq);

        ServiceRequest snr = new ServiceRequest(request.toJSONObject(),
                "rms652MosService", "mapResourceQuery", new NearbyQueryCallback(this),
                activity);
        snr.execute();
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered before the request below is broadcast, so the first response
        // can be caught.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LocationResponse");
        // only the app's own location service may answer, as its request receiver does
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(locationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(locationReceiver, intentFilter);
        }

        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        // ACTION 100 starts location updates; onStop sends 101 on the same action.
        bundle.putInt("ACTION", 100);
        intent.putExtras(bundle);
        activity.sendBroadcast(intent);
        // This empty message has what 0, so LocationHandler passes over it.
        locationHandler.sendMessage(new Message());
    }

    @Override
    public void onStop() {
        // Sends ACTION 101 on the same action that onResume used for 100, then unregisters. onStop
        // must follow onResume, or unregisterReceiver throws.
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 101);
        intent.putExtras(bundle);
        activity.sendBroadcast(intent);
        activity.unregisterReceiver(locationReceiver);
    }
}
