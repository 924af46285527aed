/*
 * List screen that requests the first page of feedback in onCreate. ServiceRequest delivers the
 * reply to updateUI by name. updateUI appends each entry's "content" to rows, the adapter's
 * backing list, and then refreshes the adapter.
 */
package com.talrivex.framework.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;

/**
 * 模版演示功能: the feedback list of feedbackService, page by page ({"totalCount", "list"}).
 */
public class ListMoreActivity extends Activity {

	/**
	 * Page numbers start at 1.
	 */
	int pageNo = 1;
	int pageSize = 10;
	/**
	 * Replaced by each reply's "totalCount", or 0 when that key is missing.
	 */
	int totalCount = 0;
	JSONObject params = new JSONObject();

	/**
	 * Backing list of the adapter, so rows added here appear after notifyDataSetChanged.
	 */
	private final ArrayList<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_more_activity);
		TitleBarView titleBar = (TitleBarView) findViewById(R.id.title1);
		titleBar.setTitleBar("列表", View.VISIBLE, View.GONE, View.GONE, false);
		titleBar.setLeftBtnClickListener(new ListMoreBackClickListener(this));
		ListView listView = (ListView) findViewById(R.id.listview);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListMoreItemClickListener(this));
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		// The callback is named by the string "updateUI", so the method must keep that name.
		new ServiceRequest(params, "feedbackService", "feedback", "updateUI", this).send();
	}

	public void updateUI(String data) {
		JSONObject result = JSONObject.parseObject(data);
		// An empty or unparsable reply leaves the list unchanged.
		if (result == null) {
			return;
		}
		totalCount = result.getIntValue("totalCount");
		JSONArray list = result.getJSONArray("list");
		// When "list" is missing, nothing is appended, but the adapter is still refreshed.
		for (int i = 0; list != null && i < list.size(); i++) {
			// Appends rather than replaces, so each later page adds its rows below the rows
			// already shown.
			rows.add(list.getJSONObject(i).getString("content"));
		}
		adapter.notifyDataSetChanged();
	}
}
