/*
 * Presenter for a paged list of devices shown in a PagedListView through a PanelResAdapter backed
 * by the shared items list. loadData clears the rows and paging, then requestDevices posts a
 * drillRes2Device request. DrillQueryCallback appends the returned rows and sets the footer;
 * DrillErrorListener hides the footer. The pending flag gates the first load in attachView.
 * openBoard uses the adapter's selected row and openDevicePanel uses a given position; each starts
 * a detail activity with that row's id.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.activity.BoardDetailActivity;
import com.talrivex.res.check.activity.DevicePanelInfoActivity;
import com.talrivex.res.check.adapter.PanelResAdapter;
import com.talrivex.res.check.presenter.DeviceListener;
import com.talrivex.res.check.view.PagedListView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class DrillFragment extends BasePresenter implements DeviceListener {

	PagedListView view;
	PanelResAdapter adapter;
	boolean pending = false;
	/**
	 * Rows as string maps, handed to the adapter by reference; DrillQueryCallback appends to this
	 * list and then notifies the adapter.
	 */
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	/**
	 * Paging state shared with DrillQueryCallback, which sets the page count from the reply's
	 * pageSum; resetList resets it before each fresh load.
	 */
	PageInfo pageInfo = new PageInfo(15);
	/**
	 * Empty unless attachFragment finds a devComposeTemplate argument; "DP" makes
	 * DrillQueryCallback tag rows with loadType port, and openDevicePanel uses it when the
	 * arguments lack that key.
	 */
	String deviceTemplate = "";
	private Activity activity;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		this.activity = activity;
		// The adapter is created here or in attachFragment, so one of these must run before
		// attachView hands it to the list.
		adapter = new PanelResAdapter(this.activity, this.items);
	}

	@Override
	public void attachFragment(Fragment childFragment) {
		super.attachFragment(childFragment);
		Bundle bundle = childFragment.getArguments();
		if (bundle != null) {
			this.deviceTemplate = bundle.getString("devComposeTemplate", "");
		}
		this.activity = childFragment.getActivity();
		// A new adapter wraps the same items list, so rows already loaded stay visible through it.
		adapter = new PanelResAdapter(this.activity, this.items);
	}

	@Override
	public void refreshIfReady(boolean isFirst) {
		if (isFirst) {
			// Without an activity, the request is only marked pending instead of being sent.
			if (this.activity != null)
				loadData();
			else
				this.pending = true;
		}
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		this.view = ((PagedListView) this.viewController);
		// The adapter is set before the first load, so rows that the callback appends show up on
		// notifyDataSetChanged.
		this.view.setAdapter(adapter);
		if (!this.pending) {
			loadData();
			this.pending = true;
		}
	}

	@Override
	public void openBoard() {
		// The value -1 means no row is selected, and the user gets an info toast asking them to
		// pick a board.
		int index = adapter.getSelectedPosition();
		if (-1 == index) {
			AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO,
					"请选择需要查看的板卡！").show();
		} else {
			HashMap<String, String> item = items
					.get(index);
			Intent intent = new Intent(BoardDetailActivity.class.getName());
			intent.putExtra("id", item.get("id"));
			this.activity.startActivity(intent);
		}
	}

	@Override
	public void loadData() {
		// Paging and rows are reset first, so a reload starts from the initial page and does not
		// append to the old rows.
		resetList();
		requestDevices();
	}

	@Override
	public void requestDevices() {
		// Uses the id argument, or deviceId when id is missing or empty.
		String type = arguments.getString("id", "");
		if (StringUtil.isEmpty(type)) {
			type = arguments.getString("deviceId", "");
		}
		// pageNo comes from pageInfo.nextPage(); calling requestDevices directly, without
		// loadData, continues from the current paging state. pageSum and rowCount are always sent
		// as 0.
		JsonMap jsonData = JsonMap
				.create()
				.put("DrillRes2DeviceReq",
						JsonMap.create()
								.put("localNetId", SysUser.getLocalNetId())
								.put("id", type)
								.put("resSpecId",
										this.arguments
												.getString("resSpecId", ""))
								.put("pageInfo",
										JsonMap.create()
												.put("pageNo",
														this.pageInfo
																.nextPage())
												.put("pageSize",
														this.pageInfo
																.getPageSize())
												.put("pageSum",
														0)
												.put("rowCount", 0))
								.put("staffInfo",
										JsonMap.create()
												.put("staffId",
														SysUser.getStaffId())
												.put("staffName",
														SysUser.getName())));
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(jsonData.toString()),
				"rms90Business2MosService", "drillRes2Device",
				new DrillQueryCallback(this), new DrillErrorListener(this),this.activity);
		request.send();
	}

	@Override
	public void openDevicePanel(int index) {
		// The position must lie within items, or get throws IndexOutOfBoundsException.
		HashMap<String, String> item = items
				.get(index);
		Intent intent = new Intent(DevicePanelInfoActivity.class.getName());
		intent.putExtra("id", item.get("id"));
		if ((!"RSCP".equalsIgnoreCase(this.arguments.getString(
				"devComposeTemplate", this.deviceTemplate)))
				&& (!"SCP".equalsIgnoreCase(this.arguments.getString(
						"devComposeTemplate", this.deviceTemplate))))
			"DP".equalsIgnoreCase(this.arguments.getString(
					"devComposeTemplate", this.deviceTemplate));
		intent.putExtra("resSpecId", item.get("resSpecId"));
		intent.putExtra("loadType", "port");
		// The devComposeTemplate argument takes precedence; deviceTemplate applies only when that
		// key is absent. loadType is always port for the panel.
		intent.putExtra("devComposeTemplate",
				this.arguments.getString("devComposeTemplate",
						this.deviceTemplate));
		this.activity.startActivity(intent);
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	/**
	 * Also clears the adapter selection, so a stale index cannot point into the new rows; the
	 * adapter check lets this run before an adapter exists.
	 */
	public void resetList() {
		this.items.clear();
		this.pageInfo.reset();
		if (this.adapter != null) {
			this.adapter.clearSelection();
			this.adapter.notifyDataSetInvalidated();
		}
	}
}
