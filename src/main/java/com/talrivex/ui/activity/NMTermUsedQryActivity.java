/*
 * Shows a searchable list of terminal-usage records and sends a terminal-replacement request for
 * the chosen row. onCreate reads the launch parameters from the intent extras, builds the view,
 * and then runs an unfiltered query. queryTermUsed empties resultItems before each request. The
 * ResourceQueryCallback it creates is given the activity and the search text, and addFilteredItem
 * decides which returned rows enter resultItems. The listeners, adapter and callbacks all receive
 * this activity and act on resultItems by row position.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 终端使用情况查询
 */
public class NMTermUsedQryActivity extends Activity {
	/**
	 * Root view inflated in createContentView; the title bar, search box and list are all looked
	 * up inside it.
	 */
	private RelativeLayout layoutView;
	// 查询名称
	EditSearchView searchView;
	private RmsListView resultListView;
	/**
	 * Backing rows for resultAdapter, indexed by list position; returnSelectedResult and
	 * terminalReplace both read rows by that index.
	 */
	final ArrayList<HashMap<String, Object>> resultItems = new ArrayList<HashMap<String, Object>>();
	// 结果返回adapetr
	TermAdapter resultAdapter;
	/**
	 * Code passed to setResult when a row is returned; defaults to -1, which equals
	 * Activity.RESULT_OK, when the caller does not supply it.
	 */
	private int resultCode;
	Bundle intentExtras;
	private String requestClass = "";
	private String keyNodeName = "";
	private String valueNodeName = "";
	private String title = "";
	private String rmsResourcesType = "";
	boolean isConfirmTerminal = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field because terminalReplace later reads acceptNbr, soNbr, servId and
		// isFrontDeskGetUse from these same extras.
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			resultCode = intentExtras.getInt("resultCode", -1);
			keyNodeName = intentExtras.getString("keyNodeName", "");
			valueNodeName = intentExtras.getString("valueNodeName", "");
			requestClass = intentExtras.getString("requestClass", "");
			// No default here, so the title can be null; createContentView falls back to a fixed
			// title when StringUtil reports it empty.
			title = intentExtras.getString("title");
			rmsResourcesType = intentExtras.getString("rmsResourcesType", "");
			isConfirmTerminal = intentExtras.getBoolean("isConfirmTerminal",
					false);
		}
		View contentView = createContentView();
		setContentView(contentView);
		// An empty search string is the initial query, run as soon as the view exists.
		queryTermUsed("");
	}

	public final View createContentView() {
		layoutView = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.nm_term_used_qry_acivity, null);

		TitleBarView title1 = (TitleBarView) layoutView
				.findViewById(R.id.title1);
		// The caller's title is used when given; otherwise the default terminal-query title is
		// shown.
		title1.setTitleText(StringUtil.isEmpty(title) ? "终端查询" : title);
		title1.setTitleRightButtonVisibility(View.GONE);
		title1.getTitleLeftButton().setOnClickListener(
				new NMTermUsedQryBackListener(this));

		searchView = (EditSearchView) layoutView
				.findViewById(R.id.term_qry_name);
		searchView
				.setOnSearchClickListener(new NMTermUsedQrySearchListener(this));
		// 初始化列表视图
		resultListView = (RmsListView) layoutView
				.findViewById(R.id.asgn_result_list);
		resultAdapter = new TermAdapter(this, getApplicationContext());
		resultListView.setAdapter(resultAdapter);
		resultListView
				.setOnItemClickListener(new NMTermItemClickListener(this));
		return layoutView;
	}

	/**
	 * 将选中项的全部字段作为结果返回
	 * 
	 * @param position
	 */
	void returnSelectedResult(int position) {
		// Every field of the row becomes a string extra under its own key, and requestClass is
		// added last so the caller can identify the request. The activity is not finished here.
		HashMap<String, Object> selectedItem = resultItems.get(position);
		Intent resultIntent = new Intent();
		for (String key : selectedItem.keySet()) {
			resultIntent.putExtra(key, StringUtil.asString(selectedItem.get(key)));
		}
		resultIntent.putExtra("requestClass", requestClass);
		setResult(resultCode, resultIntent);
	}

	/**
	 * 终端更换
	 * 
	 * @param position
	 */
	final void terminalReplace(int position) {
		HashMap<String, Object> resultHashMap = resultItems.get(position);
		// Each parameter is a {"key": name, "value": text} object from buildKeyValue, so the list
		// is sent as an ordered sequence of pairs rather than a flat map.
		ArrayList<JSONObject> paramsList = new ArrayList<JSONObject>();
		paramsList.add(buildKeyValue("ACC_NBR",
				intentExtras.getString("acceptNbr", "")));
		paramsList.add(buildKeyValue("SO_NBR",
				intentExtras.getString("soNbr", "")));
		paramsList.add(buildKeyValue("SERV_ID",
				intentExtras.getString("servId", "")));
		paramsList.add(buildKeyValue("INSTALL_MOVE_REPAIR", "1")); // 台账装移机标志
		paramsList.add(buildKeyValue("REGISTER_MODE", "2")); // 寄存方式
		paramsList.add(buildKeyValue("IS_UNIFORM", "1")); // 是否统标
		paramsList.add(buildKeyValue("STAFF_ID", SysUser.getEmployee()));
		// The serial number, factory and model come from the selected row; the account, order and
		// service numbers come from the launch extras.
		paramsList.add(buildKeyValue("SN",
				StringUtil.asString(resultHashMap.get("RESOURCES_CODE"))));
		paramsList.add(buildKeyValue("LOCAL_NET_ID", SysUser.getLocalNetId()));
		paramsList.add(buildKeyValue("SERVICE_AREA_ID", SysUser.getAreaId()));
		paramsList.add(buildKeyValue("IS_FRONT_DESK_GET_USE",
				intentExtras.getString("isFrontDeskGetUse", "")));
		paramsList.add(buildKeyValue("IS_SELF_PURCHASING ", "N"));
		paramsList.add(buildKeyValue("FACTORY_ID",
				StringUtil.asString(resultHashMap.get("RMS_FACTORY_ID"))));
		paramsList.add(buildKeyValue("MODEL",
				StringUtil.asString(resultHashMap.get("RMS_MODEL"))));
		paramsList.add(buildKeyValue("PROTOCOL", ""));
		paramsList.add(buildKeyValue("DEVICE_TYPE", "6")); // 终端设备类型
		paramsList.add(buildKeyValue("PORT_TYPE", ""));
		paramsList.add(buildKeyValue("EID", ""));
		paramsList.add(buildKeyValue("HARDWARE", ""));
		paramsList.add(buildKeyValue("RES_WORK_ITEM_NODE", "resAsgnInit"));
		JsonMap paramsAttr = JsonMap.create().put("TerminalReplaceReqParams",
				paramsList);
		JsonMap body = JsonMap.create().put("TerminalReplaceReq", paramsAttr);
		// The position is passed to TerminalChangeCallback so the response can be tied back to the
		// row that was replaced.
		new ServiceRequest(body.toJSONObject(), "rms2MosService", "terminalReplace",
				new TerminalChangeCallback(NMTermUsedQryActivity.this, position),
				this).send();
	}

	private JSONObject buildKeyValue(String key, String value) {
		return JsonMap.create().put("key", key).put("value", value).toJSONObject();
	}

	/**
	 * 查询
	 * 
	 * @param resourcesCode
	 */
	final void queryTermUsed(String resourcesCode) {
		// Clearing and notifying before the request keeps the list from showing stale rows while
		// the new query runs.
		resultItems.clear();
		resultAdapter.notifyDataSetChanged();
		JsonMap paramsAttr = JsonMap
				.create()
				.put("OperatorID", SysUser.getEmployee())
				.put("CITY", SysUser.getAreaId())
				.put("QUERY_TYPE", "01")
				.put("START_TIME", "").put("END_TIME", "")
				.put("RMS_RESOURCES_TYPE", rmsResourcesType)
				.put("RMS_RESOURCES_STATE", "04");
		JsonMap body = JsonMap.create().put("termUsedQry", paramsAttr);
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(body.toString()), "rms2MosService",
				"termUsedQry", new ResourceQueryCallback(
						NMTermUsedQryActivity.this, resourcesCode), this);
		request.setShowProgress(true);
		request.send();
	}

	/**
	 * 公共对话框
	 * 
	 * @param message
	 * @param finishActivity
	 */
	void showConfirmDialog(String message, boolean finishActivity) {
		MessageDialog messageDialog = new MessageDialog(
				NMTermUsedQryActivity.this);
		messageDialog.setMessage(message);
		messageDialog.setCancelable(false);
		messageDialog.setPositiveButton("确定",
				new DialogConfirmListener(this, messageDialog, finishActivity));
		messageDialog.show();
	}

	// 类型为01时，厂家、型号或模板信息有缺失的数据项不添加到显示结果
	void addFilteredItem(HashMap map) {
		// The comparison ignores case, so both "01" and a lowercase variant trigger the check.
		// Example: with type "01", a row whose RMS_MODEL is empty is dropped, while with any other
		// type the same row is still added.
		if ("01".equalsIgnoreCase(rmsResourcesType)
				&& (StringUtil.isEmpty(map.get("RMS_FACTORY_ID"))
						|| StringUtil.isEmpty(map.get("RMS_FACTORY_NAME"))
						|| StringUtil.isEmpty(map.get("RMS_MODEL"))
						|| StringUtil.isEmpty(map.get("RMS_TEMPLATE_ID")) || StringUtil
						.isEmpty(map.get("RMS_TEMPLATE_NAME")))) {
			return;
		}
		resultItems.add(map);
	}
}
