/*
 * Displays a statistics table chosen by the "param" intent extra. It seeds the list with one
 * header row of column titles and picks the matching adapter. It then requests rows from the
 * remote service, passing the extra as operation_type. The response goes to a ListLoadCallback
 * built with this activity, which can reach the package-visible dataList and adapter.
 */
package com.talrivex.res.report.report.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.report.R;
import com.talrivex.res.report.report.activity.adapter.AccessDeviceListAdapter;
import com.talrivex.res.report.report.activity.adapter.ResourceListAdapter;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListActivity extends Activity {
	private ListView listView;

	/**
	 * Row 0 is the header map of column titles, added in onCreate before any request is sent.
	 */
	ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	
	private String operationType;

	BaseAdapter adapter;
	
	private TitleBarView titleBar;

	/**
	 * 请求报表数据
	 */
	private void requestData() {
		JSONObject object = new JSONObject();
		object.put("operation_type", operationType);

		Log.i("ListActivity", object.toJSONString() + "====" + object.toString());

		// Sends operation_type to asgnResinterface on rms2MosService. ListLoadCallback receives
		// the result.
		new ServiceRequest(object, "rms2MosService", "asgnResinterface",new ListLoadCallback(this),
				   this).send();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		
		Intent intent = getIntent();
		// This is null when the extra is missing. The constant-first equals checks below then
		// match no branch.
		operationType = intent.getStringExtra("param");
				
		titleBar = (TitleBarView) findViewById(R.id.title1);
		titleBar.setTitleBar("报表",0,View.GONE,View.GONE,false);
		titleBar.getTitleLeftButton().setImageDrawable(getResources().getDrawable(R.drawable.title_left_btn_back));
		titleBar.getTitleLeftButton().setOnClickListener(new BackClickListener(this));
		
		
		listView = (ListView) findViewById(R.id.lst_list);

		// Any other param leaves adapter null, so the list gets no adapter, yet the request below
		// is still sent.
		if ("cable_resource_statistics".equals(operationType)) {
			titleBar.setTitleText("光缆资源");
			HashMap<String, String> headerMap  = new HashMap<String,String>();
			headerMap.put("geoid", "地市");
			headerMap.put("local_access", "本地接入");
			headerMap.put("local_trunk", "本地相继");
			headerMap.put("gjjx", "光交接箱");
			headerMap.put("gfxh", "光分纤盒");
			headerMap.put("gzdh", "光终端盒");
			// The header map goes in first so it sits at index 0 of the list handed to the
			// adapter.
			dataList.add(headerMap);
			adapter = new ResourceListAdapter(this, dataList);
		} else if ("optical_access_equipment_statistics".equals(operationType)) {
			titleBar.setTitleText("光接入设备");
			HashMap<String, String> headerMap  = new HashMap<String,String>();
			headerMap.put("geoid", "地市");
			headerMap.put("olt", "OLT(个)");
			headerMap.put("onu", "ONU(个)");
			headerMap.put("obd", "OBD(个)");

			dataList.add(headerMap);
			adapter = new AccessDeviceListAdapter(this, dataList);
		}
		listView.setAdapter(adapter);
		
		// Runs last, after the header row and adapter are in place.
		this.requestData();
	}

}
