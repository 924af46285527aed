/*
 * Shows a dialog listing manufacturers, read from the dictionary service by a dictionary type that
 * defaults to "factory" and can be overridden by the "factoryType" extra. onCreate runs the
 * DialogActivity setup, reads the type, sends the request and then calls loadData to set the
 * title. The response reaches readData by method name; readData fills items with
 * dictionaryname/dictionaryid entries and refreshes factoryAdapter, which together with the
 * item-click listener receives this activity.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生产厂商选择对话框
 */
public class FactoryDialogActivity extends DialogActivity {

	/**
	 * Name of the intent extra that overrides factoryType.
	 */
	private final String factoryTypeKey = "factoryType";

	private String factoryType = "factory";

	List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	private List<HashMap<String, Object>> selectedItems = new ArrayList<HashMap<String, Object>>();

	final String[] typeNames = new String[] { "IT设备", "电信设备" };

	private final BaseAdapter dictionaryAdapter = new FactoryArrayAdapter(this);

	private final BaseAdapter factoryAdapter = new FactoryDialogAdapter(this);

	/**
	 * Sends only the DictionaryType, with no category parameters, and directs the response to
	 * readData.
	 */
	private void requestFactories() {
		JsonMap json = JsonMap.create().put("DictionaryQueryRequest", JsonMap.create().put("DictionaryType",
				this.factoryType));
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(json.toString()), "rms2MosService",
				"querydictionarybyparameter", "readData", this);
		request.setFlag(true);
		request.send();
	}

	/**
	 * Builds a RelativeLayout holding an empty LinearLayout and the list view; the list is aligned
	 * to the top and placed above the view with the given id.
	 */
	@Override
	public View createContentView() {
		Context context = getApplicationContext();

		RelativeLayout rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams emptyLayoutRuleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams layoutRuleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutRuleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); // 顶对齐
		layoutRuleParam.addRule(RelativeLayout.ABOVE, 33554464);

		LinearLayout emptyLayout = new LinearLayout(context);
		emptyLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		rootLayout.addView(emptyLayout);

		ListView lv = new ListView(this.getBaseContext());
		lv.setDivider(this.getResources().getDrawable(R.drawable.horizontal_line));
		lv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

		// The click listener and factoryAdapter both receive this activity, so they work on the
		// items list filled by readData.
		lv.setOnItemClickListener(new FactoryDialogItemClickListener(this));
		lv.setAdapter(factoryAdapter);
		rootLayout.addView(lv, layoutRuleParam);
		return rootLayout;
	}

	@Override
	public void loadData() {
		// The title is set only when the result code is 5; otherwise the dialog keeps its existing
		// title.
		if (this.getResultCode() == 5) {
			this.setTitle("请选择生产厂商");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// getExtras is used without a null check, so the activity expects to be started with
		// extras.
		String type = extras.getString(factoryTypeKey);
		if (!StringUtil.isBlank(type)) {
			this.factoryType = extras.getString(factoryTypeKey);
		}
		// The response arrives asynchronously, so loadData runs before any items exist.
		this.requestFactories();
		this.loadData();
	}

	/**
	 * Same traversal as the dictionary dialog, but it stores the lowercase keys dictionaryname and
	 * dictionaryid instead of key/value.
	 */
	public void readData(String data) {
		JSONObject json = JSONObject.parseObject(data);
		if (json != null) {
			JSONArray jsonArray = json.getJSONArray("nodes");
			if (jsonArray != null && jsonArray.size() > 0) {
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					if (obj != null) {
						if (!"ResultCode".equalsIgnoreCase(obj.getString("nodeName"))
								&& !"ResultRemarks".equalsIgnoreCase(obj.getString("nodeName"))) {
							if ("Dictionaries".equalsIgnoreCase(obj.getString("nodeName"))) {
								JSONArray tmp = obj.getJSONArray("nodes");
								if (tmp != null && tmp.size() > 0) {
									for (int j = 0; j < tmp.size(); j++) {
										JSONObject dicObj = tmp.getJSONObject(j);
										if (dicObj != null) {
											JSONArray dic = dicObj.getJSONArray("nodes");
											HashMap<String, Object> map = new HashMap<String, Object>();
											if (dic != null && dic.size() > 0) {
												for (int k = 0; k < dic.size(); k++) {
													JSONObject dicInfo = dic.getJSONObject(k);
													if (dicInfo != null) {
														if ("DictionaryName".equalsIgnoreCase(dicInfo
																.getString("nodeName"))) {
															map.put("dictionaryname", dicInfo.getString("value"));
														} else if ("DictionaryId".equalsIgnoreCase(dicInfo
																.getString("nodeName"))) {
															map.put("dictionaryid", dicInfo.getString("value"));
															map.put("isSelected", false);
														}
													}
												}
												// An entry is added only when its node list is
												// non-empty; an entry without a DictionaryId node
												// also has no isSelected flag.
												this.items.add(map);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Only factoryAdapter is notified.
		factoryAdapter.notifyDataSetChanged();
	}
}
