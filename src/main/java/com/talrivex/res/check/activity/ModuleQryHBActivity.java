/*
 * Lets the user pick a device model from a paged server list filtered by factory, device type and
 * subtype. onCreate reads the filters and the key and value node names from the launching Intent,
 * builds the list, and requests the first page. The search, scroll and item listeners and
 * ModuleQueryCallback all receive this activity and work with its shared fields, such as items,
 * pageNo and the node names.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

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

public class ModuleQryHBActivity extends Activity {
	private RelativeLayout rootLayout;
	EditSearchView searchView;
	RmsListView resultList;
	ModelListAdapter adapter;
	Integer totalCount;
	Integer lastPageNo;
	private String subType = "";
	private String deviceType = "";
	/**
	 * Result rows shared across requests; cleared when a query starts at page 1 or lower, and kept
	 * when later pages are requested.
	 */
	final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	/**
	 * These default to their own names when the Intent omits them; ModifyDevice4HBFragment passes
	 * the model spinner's tags here.
	 */
	String keyNodeName = "keyNodeName";
	private String valueNodeName = "valueNodeName";
	Integer pageNo = 1;
	Integer pageSize = 10;
	private String factoryId = "";

	/**
	 * Sends one page request. A pageNo of 1 or less clears items and resets pageNo to 1 first, so
	 * 0 becomes 1 with an empty list, while pageNo 3 keeps existing rows and sends PAGE_NO "3".
	 * Size and number go out as strings inside PAGE_INFO, and ModuleQueryCallback handles the
	 * reply.
	 */
	final void queryModelList(String name) {
		if (pageNo <= 1) {
			items.clear();
			pageNo = 1;
		}

		JsonMap deviceParam = JsonMap
				.create()
				.put("FACTORY_ID", factoryId)
				.put("NAME", name)
				.put("DEVICE_TYPE", deviceType)
				.put("DEVICE_SUB_TYPE", subType)
				.put("PAGE_INFO",
						JsonMap.create().put("PAGE_SIZE",
								StringUtil.asString(pageSize)).put("PAGE_NO",
								StringUtil.asString(pageNo)));

		JsonMap request = JsonMap.create().put(
				"QUERY_DEVICE_MODEL_LIST_INFO_REQ", deviceParam);

		(new ServiceRequest(JSONObject.parseObject(request.toString()),
				"rms2MosService", "queryDeviceModelListInfo",
				new ModuleQueryCallback(this), this)).execute();
	}

	public final View createContentView() {

		rootLayout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.svo_query_acivity, null);
		TitleBarView titleBar = (TitleBarView) rootLayout
				.findViewById(R.id.title1);
		titleBar.setTitleText("型号选择");
		titleBar.setTitleRightButtonVisibility(View.GONE);
		titleBar.getTitleLeftButton().setOnClickListener(
				new ModuleQryBackClickListener(this));

		searchView = (EditSearchView) rootLayout
				.findViewById(R.id.svo_qry_name);
		searchView.setOnClickListener(new ModuleQrySearchClickListener(this));

		resultList = (RmsListView) rootLayout
				.findViewById(R.id.asgn_result_list);

		adapter = new ModelListAdapter(this, getApplicationContext());
		resultList.setAdapter(adapter);
		resultList.setScrollListener(new ModuleQryPageCompleteListener(this));
		resultList.setOnItemClickListener(new ModuleQryItemClickListener(this));

		return rootLayout;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		Intent intent = this.getIntent();
		Bundle mBundle = intent.getExtras();
		if (mBundle != null) {
			String factory_id = mBundle.getString("factory_id");
			// An empty factory_id leaves factoryId at its initial empty value.
			if (!StringUtil.isEmpty(factory_id)) {
				this.factoryId = factory_id;
			}

			subType = mBundle.getString("sub_type",
					"");
			deviceType = mBundle.getString("device_type",
					"");

			keyNodeName = mBundle.getString("keyNodeName",
					"keyNodeName");

			valueNodeName = mBundle.getString("valueNodeName",
					"valueNodeName");
		}

		setContentView(createContentView());

		// The first request sends an empty name along with the factory and type filters.
		queryModelList("");
		adapter.notifyDataSetChanged();
	}
}
