/*
 * Shows, read-only, the devices that cover one address for a work order, and lets the user open a
 * device, edit the cover list or confirm the coverage. The address id, address level and order
 * number come from the page arguments. loadData queries the cover records, and
 * CoverListQueryCallback appends each record to the shared items list that the adapter displays.
 * Editing passes those items to a detail screen with request code 999, and returning from it
 * triggers a fresh query. Confirming sends the address id to the work-item update service, whose
 * reply is handled by WorkItemUpdateCallback.
 */
package com.talrivex.res.manage.cover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.manage.adapter.ReadOnlyDeviceAdapter;
import com.talrivex.res.manage.contract.OnlineUserView;
import com.talrivex.res.manage.view.FooterBarListView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.RmsListView;

/**
 * 装维工单的覆盖详情页
 */
public class CoverListFragment extends ListPage implements OnlineUserView {
	FooterBarListView view;
	private Context context;
	private RmsListView listView;
	Activity activity;
	ReadOnlyDeviceAdapter deviceAdapter;
	String addrId;
	private String addrLevel;
	private String soNbr;
	/**
	 * maxPageSize and pageSize only bound reload: offset is never changed from 0, so 0 < 128 × 10
	 * = 1280 holds and every reload goes through.
	 */
	private int maxPageSize = 128;
	private int pageSize = 10;
	private int offset = 0;
	private int count = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (999 == requestCode) {
			// reload clears items as well, because loadData does not clear and the callback
			// appends.
			items.clear();
			reload();
		}
	}

	@Override
	public void attachActivity(Activity activity) {
		// attachView must have run before this, because view is dereferenced below to get the list
		// and set the adapter.
		addrLevel = arguments.getString("addrLevel", "");
		soNbr = arguments.getString("soNbr", "");
		context = activity;
		this.activity = activity;
		// The adapter is built on the same items list that the query callback appends to, so those
		// rows reach it when the callback calls setItems.
		deviceAdapter = new ReadOnlyDeviceAdapter(context, items, this);
		listView = view.getListView();
		view.setAdapter(deviceAdapter);
		pageInfo = new PageInfo(10);
		loadData();
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view1, int position, long id) {
		// Each extra is copied from the clicked row's map, and the row's resId is sent under
		// device_id.
		Intent intent = new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity");
		Bundle bundle = new Bundle();
		bundle.putString("name", items.get(position).get("name"));
		bundle.putString("deviceType", items.get(position).get("deviceType"));
		bundle.putString("type", items.get(position).get("type"));
		bundle.putString("device_id", items.get(position).get("resId"));
		bundle.putString("titleName", items.get(position).get("deviceName") + "信息");
		intent.putExtra("ScanActivity", "ScanActivity");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void attachView(BaseView view) {
		this.view = (FooterBarListView) view;
	}

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public void reload() {
		if (offset < maxPageSize * pageSize) {
			items.clear();
			loadData();
		}
	}

	@Override
	public void loadData() {
		// addrId is re-read from the arguments on each load. An empty or missing value stops the
		// query with a toast and leaves items untouched.
		addrId = arguments.getString("addrId", "");
		if (StringUtil.isEmpty(addrId)) {
			Toast.makeText(context, "没有地址Id！", Toast.LENGTH_SHORT).show();
		} else {
			JsonMap map = new JsonMap();
			// Only page 1 with a page size of 128 is requested, and no later page is ever asked
			// for.
			JsonMap m2 = JsonMap.create().put("pageInfo", JsonMap.create().put("pageNo", 1).put("pageSize", "128"));
			JsonMap m1 = JsonMap.create().put("addrUnitId", addrId).put("resType", "1");
			JsonMap o1 = JsonMap.create().put("ResCoverQueryReq", m2.put("resCover", m1));
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(o1.toString()),
					"rms652MosService", "queryResCoverJl", new CoverListQueryCallback(this) , context);
			request.execute();
		}
	}

	@Override
	public void filterNotReady() {
		Intent intent = new Intent("com.talrivex.res.manage.activity.addEntryResources.CoverDetailActivity");
		Bundle bundle = new Bundle();
		// The current items list goes to the edit screen as deviceList, and request code 999
		// matches the check in onActivityResult that reloads the list on return.
		bundle.putSerializable("deviceList", items);
		bundle.putString("addrLevel", addrLevel);
		bundle.putString("soNbr", soNbr);
		bundle.putString("addrId", addrId);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 999);
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void filterReady() {
		JsonMap map = new JsonMap();
		// Only the address id is sent. WorkItemUpdateCallback shows the reply's message but does
		// not reload the list.
		JsonMap m1 = JsonMap.create().put("addrId", addrId);
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(m1.toString()),
				"rms652CpnService", "updateCpnWorkItem", new WorkItemUpdateCallback(this), activity);
		request.execute();
	}
}
