/*
 * Shows a searchable, pageable list of construction personnel. loadStaff posts the staff name, the
 * user's area and the paging values to constructionPersonnelService, and PersonnelResponseListener
 * receives the reply. Search, scroll-to-load, item clicks and the back button each go to their own
 * listener class built with this activity. The fields are package-visible, so those classes in the
 * same package can reach them.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 施工人员
 */
public class ConstructionPersonnelActivity extends Activity {

	RmsListView listView;
	EditSearchView searchView;
	PersonnelAdapter adapter;
	final ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

	/**
	 * When extras exist, missing keys default to 0, "key" and "value". Without any extras they
	 * stay 0, "" and "".
	 */
	int resultCode = 0;
	/**
	 * 要返回的结果关键字字段名称
	 */
	String keyNodeName = "";
	/**
	 * 要返回的结果值字段名称
	 */
	String valueNodeName = "";
	String staffName;
	/**
	 * Paging starts at page 1 with ten rows per page; pageCount starts at 0.
	 */
	int pageNo = 1;
	int pageSize = 10;
	int pageCount = 0;

	private TitleBarView titleBar;

	/**
	 * Sends {"staff_name", "area_id", "pageInfo": {"pageNo", "pageSize"}} using the current
	 * staffName and pageNo. staffName is still unset on the first call from onCreate.
	 */
	final void loadStaff() {
		JsonMap paramDataMap = JsonMap.create()
				.put("staff_name", staffName)
				.put("area_id", SysUser.getAreaId());
		new JsonMap();
		paramDataMap.put("pageInfo", JsonMap.create().put("pageNo", pageNo)
				.put("pageSize", pageSize));
		JSONObject params = JSONObject.parseObject(paramDataMap.toString());
		ServiceRequest request = new ServiceRequest(params,
				"constructionPersonnelService", "action",
				new PersonnelResponseListener(this), this);
		request.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before the views are built, so the listeners created below see the final
		// field values.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			resultCode = bundle.getInt("resultCode", 0);
			keyNodeName = bundle.getString("keyNodeName", "key");
			valueNodeName = bundle.getString("valueNodeName", "value");
		}
		setContentView(R.layout.construction_personnel_activity);
		titleBar = (TitleBarView) this
				.findViewById(R.id.addr_query_activity_title);
		titleBar.setTitleText("施工人员");
		titleBar.setLeftBtnClickListener(new PersonnelBackClickListener(this));

		listView = (RmsListView) this.findViewById(R.id.addr_list);
		adapter = new PersonnelAdapter(this, this);
		listView.setAdapter(adapter);
		searchView = (EditSearchView) this.findViewById(R.id.addr_search);
		searchView
				.setOnSearchClickListener(new PersonnelSearchClickListener(this));
		// Paging past the first page goes through this scroll callback rather than through
		// onCreate.
		listView.setScrollListener(new PersonnelLoadMoreCallback(this));
		listView.setOnItemClickListener(new PersonnelItemClickListener(this));
		// 加载数据
		loadStaff();
	}
}
