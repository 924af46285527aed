/*
 * Station picker on BaseQueryActivity. initEvents wires list clicks, the list scroll listener and
 * the search button to listener classes. loadData sends one page of generalStationQuery for the
 * current stationName with the user's staff details. Extras are ignored.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.base.BaseQueryActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

/**
 * 局站选择页面
 */
@SuppressWarnings("unused")
public class StationSelectActivity extends BaseQueryActivity {
	/**
	 * 当前搜索的局站名
	 */
	String stationName = "";

	@Override
	protected void initEvents() {
		titleBar.setTitleText("局站选择");
		resultList.setOnItemClickListener(new StationSelectItemClickListener(StationSelectActivity.this));
		resultList.setScrollListener(new StationSelectCompleteListener(this));
		searchView.setOnSearchClickListener(new StationSelectSearchClickListener(StationSelectActivity.this));
	}

	@Override
	protected void handleExtras(Bundle extras) {

	}

	@Override
	protected void loadData() {
		// pageNo is pre-incremented before sending, so each call asks for the next page; if pageNo
		// starts at 0, the first request is page 1. Until stationName is changed, the name sent is
		// "".
		JsonMap reqMap = JsonMap.create()
				.put("StationQueryReq",
						JsonMap.create()
								.put("StationForJson", JsonMap.create().put("name", stationName))
								.put("StaffInfoForJson",
										JsonMap.create().put("staffId", SysUser.getStaffId())
												.put("staffName", SysUser.getName())
												.put("localNetId", SysUser.getLocalNetId())
												.put("areaId", SysUser.getAreaId()))
								.put("PageInfoForJson",
										JsonMap.create().put("pageNo", ++pageNo).put("pageSize", pageSize)));
		// The JsonMap is serialized to a string and parsed back into a fastjson JSONObject for
		// ServiceRequest; StationQueryListener receives the reply.
		new ServiceRequest(JSONObject.parseObject(reqMap.toString()),
                "rms2MosService", "generalStationQuery", new StationQueryListener(
				StationSelectActivity.this),this).send();

	}

}
