/*
 * Shows a bottom-anchored dialog, half the screen high, that lists dictionary entries fetched from
 * a remote service for single or multiple selection. onCreate first copies the intent extras into
 * fields, then builds the list and the custom title bar, and finally sends one of two requests
 * depending on the operation type. The category request delivers its answer to a callback object.
 * The dictionary request passes the method name readData, which parses the response into the
 * shared items list and refreshes the adapter. The adapter and the listeners each receive this
 * activity, so they work on the same items and field values.
 */
package com.talrivex.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用字典选择对话框
 */
public class DictionaryQueryDialogActivity extends Activity {
	/**
	 * Sent as the "server" field of the dictionary request; it stays null unless the "server"
	 * extra is non-blank.
	 */
	private String server;

	// data
	final List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	/**
	 * Sent by both requests, and also compared in readData with one fixed category to decide
	 * whether level filtering applies.
	 */
	private String categoryId;

	// the key value of key node name in items
	String keyNodeName = "key";

	// the key value of value node name in items
	String valueNodeName = "value";

	String requestClass;
	
	/**
	 * Defaults to 1000; a nonzero "resultCode" extra replaces it.
	 */
	int resultCode = 1000;

	/**
	 * Chooses the list's click listener and decides whether the confirm button is shown.
	 */
	private boolean isRadio;

	private String title = "请选择";
	
	/**
	 * minLevel and maxLevel form an inclusive range on the numeric value of each entry, but only
	 * for the category checked in readData; with the defaults 3 and 9, a value of "5" is kept and
	 * "12" is dropped.
	 */
	private int minLevel =3;
	
	private int maxLevel = 9;
	
	/**
	 * The value "sys_dictionary_select" makes onCreate send the category request instead of the
	 * dictionary request.
	 */
	private String  operationType = "";
	
	/**
	 * serverName and methodName fall back to fixed defaults in requestDictionaries when they are
	 * blank.
	 */
	private String serverName = "";
	
	private String methodName = "";
	
	private TextView titleView;
	
	private Button cancelButton;
	
	AdapterView.OnItemClickListener radioItemClickListener=  new DictionaryQueryDialogItemClickListener(this);
	
	AdapterView.OnItemClickListener multiItemClickListener = new DictionaryQueryDialogToggleListener(this);
	
	final BaseAdapter adapter = new DictionaryQueryDialogAdapter(this);

	/**
	 * Sends categoryId and operation_type to the cpnCommonQuery method; the response goes to
	 * DictionaryQueryDialogCallback rather than to readData.
	 */
	private void requestCategories() {
		JsonMap json = JsonMap.create().put("categoryId", categoryId).put("operation_type", operationType);
		ServiceRequest  request = new ServiceRequest(JSONObject.parseObject(json.toString()),
				"rms652MosService", "cpnCommonQuery",
				new DictionaryQueryDialogCallback(this), this);
		request.send();
	}

	/**
	 * Blank serverName or methodName are replaced before sending, and the replacement is stored
	 * back into the fields.
	 */
	private void requestDictionaries() {
		if (StringUtil.isBlank(this.serverName)) {
			this.serverName = "rms2MosService";
		}
		if (StringUtil.isBlank(this.methodName)) {
			this.methodName = "querydictionarybyparameter";
		}
		// Builds the nested request DictionaryQueryRequest → DictionaryParameters →
		// DictionaryParameter, filtering by ParameterID "categoryid" with categoryId as the value.
		JsonMap json = JsonMap
		.create()
		.put("DictionaryQueryRequest",
		JsonMap
		.create()
		.put("DictionaryType", "dictionary")
		.put("server", this.server)
		.put(
		"DictionaryParameters",
		JsonMap
		.create()
		.put(
		"DictionaryParameter",
		JsonMap
		.create()
		.put("ParameterID",
		"categoryid")
		.put(
		"ParameterValue",
		categoryId))));
		// The name "readData" is passed so that the response reaches readData in this activity.
		ServiceRequest  request = new ServiceRequest(JSONObject.parseObject(json.toString()), this.serverName,
				this.methodName, "readData", this);
		request.setFlag(true);
		request.send();
	}

	/**
	 * Single-select lists use radioItemClickListener and multi-select lists use
	 * multiItemClickListener; both lists share the one adapter.
	 */
	public View createListView() {
		ListView lv = new ListView(this.getBaseContext());
		lv.setDivider(this.getResources().getDrawable(R.drawable.horizontal_line));
		lv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		if(this.isRadio){
			lv.setOnItemClickListener(radioItemClickListener);
		}else{
			lv.setOnItemClickListener(multiItemClickListener);
		}
		lv.setAdapter(adapter);
		lv.setScrollbarFadingEnabled(false);
		return lv;
	}
	
	/**
	 * Needs titleView to be assigned first; the confirm button is only made visible and wired up
	 * in multi-select mode.
	 */
	public void setupTitleAndConfirm() {
		titleView.setText(this.title);
		if(!this.isRadio){
			Button confirmButton = (Button) findViewById(R.id.confirm_btn);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setOnClickListener( new DictionaryQueryDialogConfirmListener(this));
		}
	}

	/**
	 * requestWindowFeature must come before setContentView, and the title layout is installed
	 * afterwards with setFeatureInt; the cancel button and title text are looked up only after
	 * that, because they live in the title layout.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt returns 0 when the key is missing, so 0 keeps the default of 1000.
			int iResultCode = extras.getInt("resultCode");
			if (iResultCode != 0) {
				resultCode = iResultCode;
			}
			String clazz = extras.getString("requestClass");
			if (!StringUtil.isBlank(clazz)) {
				requestClass = clazz;
			}
			String c = extras.getString("categoryId");
			if (!StringUtil.isBlank(c)) {
				categoryId = c;
			}
			String k = extras.getString("keyNodeName");
			if (!StringUtil.isBlank(k)) {
				keyNodeName = k;
			}
			String v = extras.getString("valueNodeName");
			if (!StringUtil.isBlank(v)) {
				valueNodeName = v;
			}
			String t = extras.getString("title");
			if (!StringUtil.isBlank(t)) {
				title = t;
			}
			// isRadio may arrive as a string or as a boolean; any string other than "true"
			// (ignoring case) gives false, and if neither form is present the default is true.
			String is = extras.getString("isRadio");
			if (!StringUtil.isBlank(is)) {
				isRadio = Boolean.valueOf(is);
			} else{
				isRadio = extras.getBoolean("isRadio", true);
			} 
			
			if (!StringUtil.isBlank(extras.getString("server"))) {
				server = extras.getString("server");
			}
			String type = extras.getString("operation_type");
			if (!StringUtil.isBlank(type)) {
				operationType = type;
			}
			
			// These four are assigned whenever extras exist, falling back to 3, 9 and empty
			// strings.
			minLevel = extras.getInt("minLevel", 3);
			maxLevel = extras.getInt("maxLevel", 9);
			serverName = extras.getString("serverName", "");
			methodName = extras.getString("methodName", "");
		}
		setFinishOnTouchOutside(true);
		
		View view = createListView();
		if (view != null) {
			view.setBackgroundResource(R.color.white);
			view.setVerticalScrollBarEnabled(false);
			this.setContentView(view);
		}
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.dialog_title);
		getWindow().setWindowAnimations(R.style.CustomDialogStyle);

		Display disp = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes();
		// For example, a display 1920 pixels tall gives a window 960 pixels tall, at full width,
		// pinned to the bottom.
		p.height = (int) (disp.getHeight() * 0.5);
		p.width = disp.getWidth();
		this.getWindow().setAttributes(p);
		this.getWindow().setGravity(Gravity.BOTTOM);
		cancelButton = (Button)findViewById(R.id.cancle_btn);
		cancelButton.setOnClickListener(new DictionaryQueryDialogCloseListener(this));
		titleView = (TextView)findViewById(R.id.dialog_title_text);
		setupTitleAndConfirm();
		// The request is sent last, after all views and listeners are ready to receive results.
		if("sys_dictionary_select".equals(this.operationType)){
			this.requestCategories();
		}else{
			this.requestDictionaries();
		}
	}

	/**
	 * Walks the top-level nodes, skips ResultCode and ResultRemarks, and reads each dictionary
	 * under Dictionaries; DictionaryName becomes "key" and DictionaryId becomes "value" together
	 * with isSelected=false.
	 */
	public void readData(String result) {
		JSONObject json = JSONObject.parseObject(result);
		if (json != null) {
			JSONArray jsonArray = json.getJSONArray("nodes");
			if (jsonArray != null && jsonArray.size() > 0) {
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					if (obj != null) {
						if (!"ResultCode".equalsIgnoreCase(obj
								.getString("nodeName"))
								&& !"ResultRemarks".equalsIgnoreCase(obj
										.getString("nodeName"))) {
							if ("Dictionaries".equalsIgnoreCase(obj
									.getString("nodeName"))) {
								JSONArray tmp = obj.getJSONArray("nodes");
								if (tmp != null && tmp.size() > 0) {
									for (int j = 0; j < tmp.size(); j++) {
										JSONObject dicObj = tmp
												.getJSONObject(j);
										if (dicObj != null) {
											JSONArray dic = dicObj.getJSONArray("nodes");
											HashMap<String, Object> map = new HashMap<String, Object>();
											// A dictionary whose own node list is missing or empty
											// adds no entry.
											if (dic != null
													&& dic.size() > 0) {
												for (int k = 0; k < dic
														.size(); k++) {
													JSONObject dicInfo = dic
															.getJSONObject(k);
													if (dicInfo != null) {
														if ("DictionaryName"
																.equalsIgnoreCase(dicInfo.getString("nodeName"))) {
															map
																	.put(
																			"key",
																			dicInfo.getString("value"));
														} else if ("DictionaryId"
																.equalsIgnoreCase(dicInfo.getString("nodeName"))) {
															map
																	.put(
																			"value",
																			dicInfo.getString("value"));
															map.put("isSelected", false);
														}
													}
												}
												// 该分类只保留取值在 minLevel 与 maxLevel 之间的项
												if("2015111201".equalsIgnoreCase(categoryId)){
													// ValueConverter turns the stored value string into
													// an int, which is compared with both ends of the
													// range inclusively.
													if(this.minLevel <= ValueConverter.toInt(map.get("value")) && this.maxLevel >= ValueConverter.toInt(map.get("value"))){
														this.items.add(map);
													}
												}else{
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
		}
		// Runs even when nothing was parsed, so the list redraws in every case.
		adapter.notifyDataSetChanged();
	}
}
