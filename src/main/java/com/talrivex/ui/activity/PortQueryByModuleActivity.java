/*
 * Lists the ports of one module of a device, page by page, with a name search. onCreate reads
 * moduleId and deviceId from the extras and uses empty strings when they are missing. initEvents
 * attaches the adapter and the click and scroll listeners, and queryConnectors fetches the next
 * page of 15 rows for the current name.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.base.ListQueryActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

import java.util.ArrayList;
import java.util.HashMap;

public class PortQueryByModuleActivity extends ListQueryActivity {
	String name;
	PortQueryByModuleAdapter adapter;

	final ArrayList<HashMap<String, String>> resultList2 = new ArrayList<HashMap<String, String>>();

	int pageNo3 = 0;
	private final int pageSize3 = 15;

	private String deviceId;
	//父页面传递的模块Id
	private String moduleId;

	/**
	 * pageNo3 is incremented before use, so starting from 0 the first call asks for page 1 and
	 * each later call asks for the following page. The progress indicator is turned off for these
	 * requests.
	 */
	final void queryConnectors(){
		JsonMap json = JsonMap.create().put("QUERY_CONNECTOR_Request",JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("DEVICE_ID", deviceId)
				.put("MODULE_ID", moduleId)
				.put("NAME", name)
				.put("PAGE_INFO", JsonMap.create()
						.put("PAGE_SIZE", pageSize3)
						.put("PAGE_NO", ++pageNo3)));

		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(json.toString()),
				"rms2MosService","queryConnector",
				new PortQueryByModuleResponseListener(this),this);
		request.setShowProgress(false);
		request.send();
	}


	/**
	 * 初始化列表的适配器、点击事件和滚动事件
	 */
	@Override
	protected void initEvents() {
		adapter = new PortQueryByModuleAdapter(this);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new PortQueryByModuleItemClickListener(this));
		resultList.setScrollListener(new PortQueryByModuleReloadListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//从上一个界面获取模块Id
		moduleId = extras.getString("moduleId","");
		deviceId = extras.getString("deviceId","");

		searchView.setOnSearchClickListener(new PortQueryByModuleSearchListener(this));
		titleBar.setTitleText("端口查询");
	}
}
