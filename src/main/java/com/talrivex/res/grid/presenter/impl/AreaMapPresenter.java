/*
 * Requests map data for an address and resource type, and passes the reply to AddrPolygonCallback.
 * The activity comes from attachActivity, addrId and resType come from the screen's arguments in
 * readIntent, and the map view comes from attachView. loadData needs the activity and both ids set
 * before it sends the request. reload and the other empty overrides do nothing.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.grid.presenter.ReloadView;
import com.talrivex.res.grid.view.MapDisplayView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.RmsMapView;

import java.util.ArrayList;

public class AreaMapPresenter extends BasePresenter implements ReloadView {
	Activity activity;
	MapDisplayView<RmsMapView> mapView;
	ArrayList<LatLng> points = new ArrayList<LatLng>();
	private String addrId;
	private String resType;

	/**
	 * Passes (x, y) through CoordTransform.gcj02ToBd09 and builds the LatLng from element 0 as
	 * latitude and element 1 as longitude.
	 */
	final LatLng toLatLng(final double x, final double y) {
		// 这里使用BD坐标系
		double[] latLng = CoordTransform.gcj02ToBd09(x, y);
		LatLng point = new LatLng(latLng[0], latLng[1]);
		return point;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

	}

	@Override
	public void attachActivity(final Activity activity) {
		super.attachActivity(activity);
		this.activity = activity;
	}

	@Override
	public void readIntent(final Intent intent) {
		super.readIntent(intent);
		addrId = arguments.getString("addrId", "");
		resType = arguments.getString("resType", "");
	}

	@Override
	public void attachView(final BaseView view) {
		super.attachView(view);
		// Generic types are erased, so this cast checks only for MapDisplayView. A view of any
		// other type throws ClassCastException here.
		mapView = (MapDisplayView<RmsMapView>) view;
	}

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public void reload() {
	}

	@Override
	public void loadData() {
		// Nothing in this class adds to the list. It is emptied first, so each load starts with no
		// points.
		points.clear();
		JsonMap dataMap = JsonMap.create()
				.put("addrId", addrId)
				.put("mapType", "2")
				.put("resType", resType)
				.put("operation_type", "area_gis_select");
		ServiceRequest request = new ServiceRequest(dataMap.toJSONObject(),
				"rms2MosService", "cpnCommonQuery", new AddrPolygonCallback(
						this), activity);
		request.execute();
	}

	@Override
	public Msg getMsg() {
		return null;
	}

}
