/*
 * Drives a paged list of level-6 addresses. A new search (queryByName, queryByLocation or a result
 * with request code 1) clears items, resets the page and calls queryAddrList, which posts one
 * query to the remote service. AddrLevel6ResultCallback appends the returned rows to the shared
 * items list, and AddrLevel6RefreshListener redraws the adapter. Tapping a row copies it into
 * params through selectRow. From there the user either opens the level-7 screen for that address
 * or confirms it, which returns it to the caller with result code 578. Results coming back from
 * level 7 under 578 are passed straight up, so a pick at any depth closes each screen in turn.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.FooterListView;
import com.talrivex.ui.activity.QueryAddr7Activity;
import com.talrivex.ui.adapter.AddrQueryAdapter6;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.MapPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.Iterator;
import java.util.Map;

public class AddrLevel6Page extends ListPage implements
		MapPresenter {

	/**
	 * Package-visible so the result callback can show toasts against it. It is set in
	 * attachActivity and is needed before any query or navigation.
	 */
	Activity activity;
	
	/**
	 * Set in attachView. The callback switches its footer state, and selectRow asks it to redraw
	 * the chosen row.
	 */
	FooterListView listView;
	
	/**
	 * Picks which optional fields queryAddrList adds to the request; here only "nameQuery" adds
	 * one.
	 */
	private String queryType = "";
	
	/**
	 * These are the extra names under which confirmSelection returns the detailaddr and addrid
	 * values. The defaults "key" and "value" hold only when readIntent found no arguments.
	 */
	private String keyNodeName = "key";
	
	private String valueNodeName = "value";
	
	/**
	 * Page size is 10. reset() starts a new search, and nextPage() in queryAddrList supplies each
	 * request's page number. The field is package-visible so the callback can store the total
	 * count.
	 */
	PageInfo pageInfo6 = new PageInfo(10);
	
	private String snKeyword = "";
	
	private String addrName = "";
	
	private Location location = null;
	
	/**
	 * Results with no extras are ignored. Request code 1 starts a fresh snQuery load from the
	 * first page. Code 578 is the one openNextLevel and openSubAddrAt use, so a confirmed level-7
	 * address is passed up unchanged and this screen closes.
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
			pageInfo6.reset();
			queryAddrList();
			break;
		case 578:
			activity.setResult(578, data);
			activity.finish();
			break;
		}
	}
	
	@Override
	public void attachActivity(Activity activity){
		super.attachActivity(activity);
		this.activity = activity;
	}
	
	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		if(arguments!=null){
			// If arguments exist but lack these keys, the fallback is the literal key name, not
			// the field defaults "key" and "value".
			keyNodeName = arguments.getString("keyNodeName", "keyNodeName");
			valueNodeName = arguments.getString("valueNodeName", "valueNodeName");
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
		// adapter2 must be an AddrQueryAdapter6. It gets the same items list the callback appends
		// to, so notifyDataSetChanged alone is enough to show new rows.
		super.setAdapter(adapter2);
		((AddrQueryAdapter6) adapter2).setItems(items);
	}

	@Override
	public void attachView(BaseView baseView) {
		super.attachView(baseView);
		// baseView must be a FooterListView, since it is cast here.
		this.listView = (FooterListView) baseView;
	}

	@Override
	public Msg getMsg() {
		return null;
	}
	
	/**
	 * Clearing items and resetting the page before querying is what makes this a new search rather
	 * than loading the next page.
	 */
	public void queryByLocation(Location location){
		this.queryType = "locationQuery";
		this.location = location;
		items.clear();
		pageInfo6.reset();
		this.queryAddrList();
	}
	
	public void queryByName(String addrName){
		this.queryType = "nameQuery";
		this.addrName = addrName;
		items.clear();
		pageInfo6.reset();
		this.queryAddrList();
	}
	
	/**
	 * Works on the selected row held in params. It stops when no addrid is selected or when
	 * ishassubnode is "N" in any case; a missing flag lets navigation go ahead. Every selected
	 * field is sent as an extra, plus the two node names and queryType "subAddrQuery", which
	 * AddrLevel7Page reads to load the children of this addrid.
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
		Intent intent = new Intent(QueryAddr7Activity.class.getName());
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
	 * Each call asks for one page and relies on the callback to append it. Calling it again
	 * without a reset therefore loads the next page onto the existing rows. page_size and page_no
	 * are nested in a page_info object inside the request.
	 */
	public void queryAddrList() {
		JsonMap jsonMap = JsonMap.create();
		jsonMap.put("addrLevel", "6").put("localNetId",
				SysUser.getLocalNetId()).put("areaId",SysUser.getAreaId()).put(
				"operation_type", "addr_by_name_and_level").put(
				"page_info",
				JsonMap.create()
						.put("page_size", pageInfo6.getPageSize()).put(
								"page_no", pageInfo6.nextPage()));
		if ("nameQuery".equalsIgnoreCase(queryType)) {
			jsonMap.put("addrName", this.addrName);
		} else if ("snQuery".equalsIgnoreCase(queryType)) {
		} else if ("locationQuery".equalsIgnoreCase(queryType)) {
		}

		// The callback handles the response; the refresh listener only redraws the adapter.
		ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(),
				"rms652MosService", "cpnCommonQuery",
				new AddrLevel6ResultCallback(this),
				new AddrLevel6RefreshListener(this), activity);
		request.execute();
	}
	
	/**
	 * Runs the same checks and adds the same extras as openNextLevel, but takes them from the row
	 * at index instead of params, so no earlier selectRow is needed. index must be within items.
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
		Intent intent = new Intent(QueryAddr7Activity.class.getName());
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
	 * Refuses when nothing is selected, or when ishassubnode is "Y", which sends the user down a
	 * level; a blank or "N" flag allows confirming. detailaddr is renamed to keyNodeName and
	 * addrid to valueNodeName. For example, with keyNodeName "addrText" the caller reads the
	 * detail address from extra "addrText". Other fields keep their own names.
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
	 * Copies every field of the chosen row into params as text, overwriting keys with the same
	 * name. Keys from an earlier selection that this row lacks stay in params.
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
