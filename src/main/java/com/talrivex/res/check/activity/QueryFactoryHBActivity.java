/*
 * Lets the user search manufacturers by name and pick one from a paged list. onCreate sets the
 * layout, initViews wires the title, search box and list listeners, and a query with an empty name
 * loads the first page. queryFactories advances pageNo on every call and sends the request, with
 * QueryFactoryRequestCallback handling the reply.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询厂商activity
 * 
 */
public class QueryFactoryHBActivity extends Activity {

	/** 页面组件对象 */
	/** 厂商名称的键盘输入框 */
	EditSearchView searchView;

	/** 调用服务返回的列表对象 */
	RmsListView listView;
	/** 网络调用的结果列表 */
	final ArrayList<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();
	/** 列表数据适配器 */
	QueryFactoryAdapter adapter;
	Integer pageTotal;
	/** 调用服务的参数 */
	Integer pageNo = 0, pageSize = 10, rowCount;

	/**
	 * 创建自定义页面。
	 * 
	 * @param savedInstanceState
	 *            The the data most recently supplied in
	 *            {@link #onSaveInstanceState}; otherwise is null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		setContentView(R.layout.svo_query_acivity);
		initViews();
		// The empty name requests the first page without a name filter.
		queryFactories("");
	}

	/**
	 * 初始化各个组件对象。
	 */
	private void initViews() {
		// 标题
		TitleBarView titleView = (TitleBarView) this.findViewById(R.id.title1);
		titleView.setTitleText("选择厂商");
		titleView.setTitleRightButtonVisibility(View.GONE);
		titleView.setLeftBtnClickListener(new QueryFactoryBackListener(this));

		// 搜索
		searchView = (EditSearchView) this.findViewById(R.id.svo_qry_name);
		searchView.setOnSearchClickListener(new QueryFactorySearchListener(this));

		listView = (RmsListView) findViewById(R.id.asgn_result_list);
		// The adapter gets both this activity and the application context; each listener below
		// also receives this activity.
		adapter = new QueryFactoryAdapter(this, getApplicationContext());
		listView.setAdapter(adapter);

		listView.setScrollListener(new QueryFactoryScrollListener(this));

		listView.setOnItemClickListener(new QueryFactoryItemClickListener(this));
	}

	final void queryFactories(String qryName) {
		// pageNo starts at 0 and is incremented before use, so the first call sends page 1 and
		// each later call sends the next page. It is not reset here, so a new search restarts at
		// page 1 only if the caller resets pageNo first.
		pageNo++;
		// 根据输入的搜索框内容，调用服务，取得查询数据
		JsonMap rms_requests = JsonMap
				.create()
				.put("QUERY_FACTORY_LIST_INFO_REQ",
						JsonMap.create()
								.put("NAME", qryName)
								// 设置搜索字段
								.put("PAGE_INFO",
										JsonMap.create()
												.put("PAGE_SIZE", StringUtil.valueOf(pageSize))
												.put("PAGE_NO", StringUtil.valueOf(pageNo))));
		// Page size and number are sent as strings, and the nested JsonMap is serialised and
		// parsed into a fastjson object for ServiceRequest.
		JSONObject params = JSONObject.parseObject(rms_requests.toString());
		new ServiceRequest(params, "rms2MosService", "queryFactoryListInfo", new QueryFactoryRequestCallback(this), this).send();
	}
}
