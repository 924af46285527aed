/*
 * Drives a paged list of level-7 addresses, either searched by name or listed as children of a
 * parent addrid. The children listing applies when the level-6 screen opens this page with
 * queryType "subAddrQuery". readIntent stores the query type and parent id, and attachActivity
 * then runs the first query once the activity is known. AddrLevel7ResultCallback appends the
 * returned rows to items and sets the footer. A selected row, held in params, can be opened at
 * level 8 or confirmed back to the caller with result code 578. Results that level 8 returns under
 * 578 are forwarded up unchanged.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.SelectableFooterListView;
import com.talrivex.ui.activity.QueryAddr8Activity;
import com.talrivex.ui.adapter.AddrQueryAdapter7;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.ListEventPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.Iterator;
import java.util.Map;

public class AddrLevel7Page extends ListPage implements
		ListEventPresenter {

	/**
	 * Package-visible for the result callback's toasts. It is assigned in attachActivity before
	 * the automatic first query needs it.
	 */
	Activity activity;
	
	/**
	 * Set in attachView. The callback sets its footer state, and selectRow redraws the chosen row
	 * on it.
	 */
	SelectableFooterListView listView;
	
	/**
	 * Set from the intent or by queryByName and queryByLocation. queryAddrList builds request
	 * fields for "nameQuery" and "subAddrQuery".
	 */
	private String queryType = "";
	
	/**
	 * These are the extra names under which confirmSelection returns detailaddr and addrid. They
	 * keep "key" and "value" only when readIntent found no arguments.
	 */
	private String keyNodeName = "key";
	
	private String valueNodeName = "value";
	
	/**
	 * Page size is 10 and is package-visible so the callback can store the total count. reset()
	 * begins a new search.
	 */
	PageInfo pageInfo7 = new PageInfo(10);
	
	private String snKeyword = "";
	
	private String addrName = "";
	
	private Location location = null;
	
	/**
	 * The addrid of the row that opened this screen, sent as addrId in the children request. It is
	 * empty when the intent had none.
	 */
	private String parentAddrId = "";
	
	/**
	 * Results without extras are ignored. Request code 1 reloads from the first page as an
	 * snQuery. 578 comes back from level 8 and is passed up, closing this screen as well.
	 */
	@Override
	public void onActivityResult(int 	requestCode, int resultCode, Intent data){
		if(data==null || data.getExtras()==null){
			return;
		}
		switch(requestCode){
		case 1:
			snKeyword = "";
			queryType = "snQuery";
			items.clear();
			pageInfo7.reset();
			queryAddrList();
			break;
		case 578:
			activity.setResult(578, data);
			activity.finish();
			break;
		}
	}
	
	/**
	 * The automatic first load needs queryType to be read by readIntent beforehand. It also needs
	 * this.activity set first, because queryAddrList passes the activity to the request.
	 */
	@Override
	public void attachActivity(Activity activity){
		super.attachActivity(activity);
		this.activity = activity;
		if("subAddrQuery".equalsIgnoreCase(queryType)){
			items.clear();
			pageInfo7.reset();
			queryAddrList();
		}
	}
	
	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		if(arguments!=null){
			// If arguments exist but lack these keys, the fallback is the literal key name rather
			// than the field defaults.
			keyNodeName = arguments.getString("keyNodeName", "keyNodeName");
			valueNodeName = arguments.getString("valueNodeName", "valueNodeName");
			queryType = arguments.getString("queryType", ""); 
			// addrid is the extra the level-6 screen copies from the chosen row when it opens this
			// one.
			parentAddrId = arguments.getString("addrid", "");
		}
	}
	
	@SuppressWarnings("unused")
	public void onIndexChanged(int newIndex) {
	}
	
	@SuppressWarnings("unused")
	public void onViewClicked(View v) {
	}
	
	@Override
	public void setAdapter(BaseAdapter adapter2) {
		// adapter2 must be an AddrQueryAdapter7 and shares the items list the callback fills, so
		// notifyDataSetChanged is enough to show new rows.
		super.setAdapter(adapter2);
		((AddrQueryAdapter7) adapter2).setItems(items);
	}

	@Override
	public void attachView(BaseView baseView) {
		super.attachView(baseView);
		// baseView must be a SelectableFooterListView, since it is cast here.
		this.listView = (SelectableFooterListView) baseView;
	}

	@Override
	public Msg getMsg() {
		return null;
	}
	
	/**
	 * Clearing items and resetting the page first turns this into a new search instead of a
	 * next-page load.
	 */
	public void queryByLocation(Location location){
		this.queryType = "locationQuery";
		this.location = location;
		items.clear();
		pageInfo7.reset();
		this.queryAddrList();
	}
	
	public void queryByName(String addrName){
		this.queryType = "nameQuery";
		this.addrName = addrName;
		items.clear();
		pageInfo7.reset();
		this.queryAddrList();
	}
	
	/**
	 * Uses the selected row in params. It stops on a blank addrid or an ishassubnode of "N" in any
	 * case. All fields go to the level-8 screen as extras, with the node names and queryType
	 * "subAddrQuery", under request code 578.
	 */
	public void openNextLevel(View v){
		if(StringUtil.isBlank(params.get("addrid"))){
			AlertDialog.makeToast(activity,
					MsgType.WARN, "地址信息为空，请先选择地址信息!").show();
			return;
		}
		if("N".equalsIgnoreCase(params.get("ishassubnode"))){
			AlertDialog.makeToast(activity,
					MsgType.INFO, "已无下级地址！").show();
			return;
		}
		Intent intent = new Intent(QueryAddr8Activity.class.getName());
		Iterator<String> it = params.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			intent.putExtra(key, params.get(key));
		}
		intent.putExtra("keyNodeName", keyNodeName);
		intent.putExtra("valueNodeName", valueNodeName);
		intent.putExtra("queryType", "subAddrQuery");
		activity.startActivityForResult(intent, 578);
		return;
		
	}
	
	/**
	 * A name search sends level 7 with the local net and area ids and operation
	 * addr_by_name_and_level. A children query sends only the parent id and local net id, with
	 * operation addr_by_parent_id. nextPage() is called only in these two branches, so only they
	 * advance the page counter; repeated calls append the following pages.
	 */
	public void queryAddrList() {
		JsonMap jsonMap = JsonMap.create();
		if ("nameQuery".equalsIgnoreCase(queryType)) {
			jsonMap.put("addrLevel", "7").put("addrName", addrName).put("localNetId",
					SysUser.getLocalNetId()).put("areaId",SysUser.getAreaId()).put(
					"operation_type", "addr_by_name_and_level").put(
					"page_info",
					JsonMap.create()
							.put("page_size", pageInfo7.getPageSize()).put(
									"page_no", pageInfo7.nextPage()));
		} else if ("snQuery".equalsIgnoreCase(queryType)) {
		} else if ("locationQuery".equalsIgnoreCase(queryType)) {
		}else if("subAddrQuery".equalsIgnoreCase(queryType)){
			jsonMap.put("addrId", this.parentAddrId).put("localNetId",
					SysUser.getLocalNetId()).put(
							"operation_type", "addr_by_parent_id").put(
					"page_info",
					JsonMap.create()
							.put("page_size", pageInfo7.getPageSize()).put(
									"page_no", pageInfo7.nextPage()));
		}

		// The callback parses and appends the response; the refresh listener only redraws the
		// adapter.
		ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(),
				"rms652MosService", "cpnCommonQuery",
				new AddrLevel7ResultCallback(this),
				new AddrLevel7RefreshListener(this), activity);
		request.execute();
	}
	
	/**
	 * Same checks and extras as openNextLevel, but read from the row at index, so no earlier
	 * selectRow is needed. index must be within items.
	 */
	public void openSubAddrAt(int index) {
		if (StringUtil.isBlank(items.get(index).get("addrid"))) {
			AlertDialog.makeToast(activity, MsgType.WARN, "地址信息为空!")
					.show();
			return;
		}
		if ("N".equalsIgnoreCase(items.get(index).get("ishassubnode"))) {
			AlertDialog.makeToast(activity, MsgType.INFO, "已无下级地址！")
					.show();
			return;
		}
		Intent intent = new Intent(QueryAddr8Activity.class.getName());
		Iterator<String> it = items.get(index).keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			intent.putExtra(key, items.get(index).get(key));
		}
		intent.putExtra("keyNodeName", keyNodeName);
		intent.putExtra("valueNodeName", valueNodeName);
		intent.putExtra("queryType", "subAddrQuery");
		activity.startActivityForResult(intent,
				578);
		return;
	}

	/**
	 * Refuses when no addrid is selected, or when ishassubnode is "Y", which sends the user a
	 * level deeper. detailaddr is renamed to keyNodeName and addrid to valueNodeName. For example,
	 * with valueNodeName "addrCode" the caller reads the id from extra "addrCode". All other
	 * fields keep their names.
	 */
	public void confirmSelection(View v) {
		Intent data = new Intent();
		if (StringUtil.isBlank(params.get("addrid"))) {
			AlertDialog.makeToast(activity, MsgType.INFO, "请先选择地址！")
					.show();
			return;
		}
		if ("Y".equalsIgnoreCase(params.get("ishassubnode"))) {
			AlertDialog.makeToast(activity, MsgType.INFO, "请点击下级地址按钮，选择更详细地址！")
					.show();
			return;
		}
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			if ("detailaddr".equalsIgnoreCase(key)) {
				data.putExtra(keyNodeName, params.get(key));
			} else if ("addrid".equalsIgnoreCase(key)) {
				data.putExtra(valueNodeName, params.get(key));
			} else {
				data.putExtra(key, params.get(key));
			}

		}
		activity.setResult(578, data);
		activity.finish();
		return;
	}
	
	@Override
	protected void putExtra(String key, String value) {
	}
	
	/**
	 * Copies each field of the chosen row into params as text, overwriting matching keys. Keys
	 * from an earlier selection that this row lacks are kept.
	 */
	public void selectRow(int selectedRow) {
		Map<String, String> selectedItem = items.get(selectedRow);
		Iterator<String> it = selectedItem.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			params.put(key,StringUtil.toText(selectedItem.get(key)));
		}
		listView.refreshSelectedView(params);
	}
}
