/*
 * Presenter for a paged coverage search by address. An address picked on another screen sets
 * addrId and the search text, loadData clears the list, and reload sends the page query. Rows are
 * shown by a RouteQueryAdapter over the shared items list. One click listener opens device detail,
 * and the other sends queryCable4Map for the row's pathNodes.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.res.check.adapter.RouteQueryAdapter;
import com.talrivex.res.check.presenter.ResultListener;
import com.talrivex.res.check.view.SearchListView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;

import java.util.HashMap;

public class ResCoverPresenter extends ListPage implements ResultListener {
	SearchListView view;
	Activity activity;
	private String addrId;

	/**
	 * index must be a valid position in items; the request pairs the current addrId with that
	 * row's pathNodes.
	 */
	void queryCableMap(int index) {
		HashMap<String, String> values = items.get(index);
		JsonMap request = JsonMap
				.create()
				.put("queryCable4MapReq",
						JsonMap.create().put("addrId", addrId)
								.put("pathNodes", values.get("pathNodes")))
				.put("staffInfo",
						JsonMap.create().put("staffId", SysUser.getStaffId())
								.put("staffName", SysUser.getName())
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId()));
		new ServiceRequest(request.toJSONObject(),
				"rms90Business2MosService", "queryCable4Map",
				new CableQueryCallback(this), activity).execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			switch (requestCode) {
			case 0x242:
				// Request code 0x242 carries the picked address: value becomes addrId and key is
				// shown in the search box. Other codes are ignored.
				addrId = extras.getString("value", "");
				view.setSearchEditText(extras.getString("key", ""));
				break;
			}
		}
	}


	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		// Pages hold 15 rows.
		this.pageInfo = new PageInfo(15);
		this.activity = activity;
		adapter = new RouteQueryAdapter(this.activity, items,
				new ResCoverItemClickListener(this),
				new ResCoverRowClickListener(this));
		// view is set in attachView, so attachView must run before this.
		view.getListView().setAdapter(adapter);
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		this.view = (SearchListView) view;
	}

	@Override
	protected void putExtra(String name, String value) {
	}

	@Override
	public void reload() {
		JsonMap request = JsonMap
				.create()
				.put("resCoverReq", JsonMap.create().put("addrId", addrId))
				.put("staffInfo",
						JsonMap.create()
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId())
								.put("staffName", SysUser.getName())
								.put("staffId", SysUser.getStaffId()))
				.put("pageInfo",
						JsonMap.create().put("PageNo", pageInfo.nextPage())
								.put("PageSize", pageInfo.getPageSize()));
		new ServiceRequest(request.toJSONObject(),
				"rms90Business2MosService", "queryResCover",
				new ResCoverListCallback(this), activity).execute();

	}

	@Override
	public void loadData() {
		pageInfo.reset();
		items.clear();
		// adapter exists only after attachActivity, so an earlier loadData skips the refresh.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		reload();
	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
