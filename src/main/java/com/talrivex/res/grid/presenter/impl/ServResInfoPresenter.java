/*
 * Requests the voice, broadband and IPTV resource details of the services named in the launch
 * arguments, and hands the reply to ServResInfoCallback, which builds the panels on the
 * InfoPanelView. readIntent maps the three service ids to the request keys serv1, serv2 and serv3.
 * attachActivity starts the request at once, so readIntent and attachView must already have run.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talrivex.res.grid.presenter.PagerMarker;
import com.talrivex.res.grid.view.InfoPanelView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;

import java.util.HashMap;

/**
 * 业务资源信息
 *
 */
public class ServResInfoPresenter extends BasePresenter implements PagerMarker {

	private Context context;
	/**
	 * After readIntent it holds exactly the keys serv1, serv2 and serv3; arguments that are absent
	 * are stored as null values.
	 */
	private HashMap<String, String> servParams = new HashMap<String, String>();
	Activity activity;
	InfoPanelView view;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * The request starts here, so onReceiveIntent must already have filled servParams; otherwise only
	 * operation_type is sent.
	 */
	@Override
	public void attachActivity(Activity activity) {
		this.context = activity;
		this.activity = activity;
		loadData();
	}

	@Override
	public void onAttachContext(Context activity) {

	}
	
	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		Bundle arguments = this.arguments;
		// getString without a default stores null for a missing id, and that null is sent in the
		// request.
		servParams.put("serv1", arguments.getString("telservid")); 
		servParams.put("serv2", arguments.getString("specialservid"));
		servParams.put("serv3", arguments.getString("iptvserv_id"));
	}

	@Override
	public void attachFragment(Fragment fragment) {

	}

	@Override
	public void attachView(BaseView v) {
		view = (InfoPanelView)v;
	}

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public void loadData() {
		JsonMap jsonMap = JsonMap.create();
		jsonMap.put("operation_type", "serv_res_info_list_select");
		// Every stored key, including one with a null value, is copied into the query after
		// operation_type.
		for (String key : servParams.keySet()) {
			jsonMap.put(key,servParams.get(key));
		}
		new ServiceRequest(jsonMap.toJSONObject(),
				"rms2MosService", "cpnCommonQuery",
				new ServResInfoCallback(this), activity).execute();
	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
