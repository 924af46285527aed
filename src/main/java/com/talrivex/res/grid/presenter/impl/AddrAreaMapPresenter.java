/*
 * Shows an address area on an ArcGIS-backed map. reload() asks the cpnCommonQuery service for the
 * map extent and base layer, and loadData() asks it for the polygon points of the address named by
 * the addrId and resType launch arguments. AddrMapExtentCallback and AreaGisCallback handle the
 * replies: they write into the package-visible mapState, polygonPoints, mapView and activity
 * fields and then drive the view. attachActivity must run before either request, because it
 * creates mapState and stores the activity used by the requests and toasts. attachView must have
 * supplied mapView before a reply arrives.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.grid.presenter.ReloadView;
import com.talrivex.res.grid.view.MapDisplayView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;

import java.util.ArrayList;

/**
 * 小区地址地图展示
 *
 */
public class AddrAreaMapPresenter extends BasePresenter implements ReloadView {

    /**
     * Shared with AddrMapExtentCallback, which fills its extent and layerUrl from the server reply
     * before applying them to mapView.
     */
    AddrMapState mapState;
    /**
     * Filled by AreaGisCallback; loadData clears it first, so a repeated load draws only the
     * latest points instead of appending to the old polygon.
     */
    ArrayList<LatLng> polygonPoints = new ArrayList<LatLng>();
    MapDisplayView<ArcGisMapView> mapView;
    Activity activity;
    private String addrId;
    private String resType;

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        mapState = new AddrMapState(this);
        this.activity = activity;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle arguments = this.arguments;
        // Missing keys fall back to empty strings, which are then sent as they are in the
        // area_gis_select request.
        addrId = arguments.getString("addrId", "");
        resType = arguments.getString("resType", "");
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        // The view passed in must be a MapDisplayView over ArcGisMapView, or this cast throws
        // ClassCastException.
        mapView = (MapDisplayView<ArcGisMapView>) v;
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void reload() {
        // The extent query is keyed only by the local network id, not by addrId.
        JsonMap jsonMap = JsonMap.create()
                .put("id", SysUser.getLocalNetId())
                .put("operation_type", "address_map_list_select");

        new ServiceRequest(jsonMap.toJSONObject(), "rms2MosService",
                "cpnCommonQuery", new AddrMapExtentCallback(this), activity).execute();
    }

    @Override
    public void loadData() {
        polygonPoints.clear();

        JsonMap jsonMap = JsonMap.create()
                .put("addrId", addrId)
                .put("mapType", "2")
                .put("resType", resType)
                .put("operation_type", "area_gis_select");

        new ServiceRequest(jsonMap.toJSONObject(), "rms2MosService",
                "cpnCommonQuery", new AreaGisCallback(this), activity).execute();
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
