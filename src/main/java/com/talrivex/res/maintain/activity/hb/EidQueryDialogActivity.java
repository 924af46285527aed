/*
 * Dialog that lists EID detail records for one device, loaded page by page from the rms2MosService
 * eidDetailQuery call. onReadExtras supplies the deviceId. createContentView wires the list,
 * adapter, item click and scroll listeners, then requests the first page, and loadData sets the
 * title from the intent extras.
 */
package com.talrivex.res.maintain.activity.hb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.maintain.R;
import com.talrivex.ui.activity.DialogActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.HashMap;

public class EidQueryDialogActivity extends DialogActivity{
	
	RmsListView listView;	
	EidAdapter adapter;
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	/**
	 * Holds the last page requested; loadEidDetail pre-increments it, so the first request asks
	 * for page 1 and each later call asks for the next page of 15 rows.
	 */
	int pageNo = 0;
	private final int pageSize = 15;
	private String deviceId;
	/**
	 * 分页加载EID明细
	 */
	final void loadEidDetail() {
		@SuppressWarnings("serial")
		JsonMap main = JsonMap
				.create()
				.put("eidDetailQueryForJsonReq",
						JsonMap.create()
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId())
								.put("onuDeviceId",deviceId)
								.put("type", "1")
								.put("sts", "10")
								.put("pageInfo",
										JsonMap.create().put("pageNo",
												++pageNo).put("pageSize",pageSize)));
		// The reply is handled by an EidResponseCallback built around this activity, not inline
		// here.
		ServiceRequest request = new ServiceRequest(
				main.toJSONObject(), 
				"rms2MosService", 
				"eidDetailQuery", 
				new EidResponseCallback(this),
				EidQueryDialogActivity.this
				);
		request.execute();
	}

	@Override
	public View createContentView() {
		View contentView = getLayoutInflater().inflate(R.layout.simple_list_layout, null);
		listView = (RmsListView) contentView.findViewById(R.id.list_view);
		adapter = new EidAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EidItemClickListener(this));
		listView.setScrollListener(new EidDialogCallback(this));
		listView.setFooterBarState(FooterBarState.GONE_STATE);
		loadEidDetail();
		return contentView;
	}

	@Override
	public void loadData() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Falls back to the default title when the extras carry no "title" key.
		String title = extras.getString("title", "资源选择");
		setTitle(title);
	}

	@Override
	protected void onReadExtras(Bundle extras) {
		deviceId = extras.getString("deviceId", "");
	}
}
