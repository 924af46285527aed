/*
 * Shows the connectors of one panel as a grid, with a side list of row numbers, and opens a
 * connector's screens when one is chosen. attachActivity binds a PanelDetailAdapter over items to
 * the grid view, resets paging and calls loadData. loadData sends a drillRes2Device request, and
 * DrillResponseHandler answers it by filling items, maxRow and maxCol and the row-number adapter.
 * attachView must come before attachActivity, which uses panelView.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talrivex.res.check.activity.ModifyConnectorActivity;
import com.talrivex.res.check.activity.TJOpticalToPoActivity;
import com.talrivex.res.check.adapter.PanelDetailAdapter;
import com.talrivex.res.check.presenter.PagerListener;
import com.talrivex.res.check.view.GridListView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;

import java.util.HashMap;

public class DevicePanelPresenter extends ListPage implements PagerListener {

	Context context;
	GridListView panelView;
	PanelNumAdapter listAdapter;
	PanelDetailAdapter gridAdapter;
	/**
	 * Row labels 1 to maxRow, built by DrillResponseHandler and shown by PanelNumAdapter.
	 */
	int[] panelNumbers;
	/**
	 * Row and column counts from the latest reply; maxCol sets the grid's columns and maxRow the
	 * length of panelNumbers.
	 */
	String maxRow = "", maxCol = "";

	public DevicePanelPresenter() {
		super();
		// A page size of 999 lets one request return the whole panel in most cases.
		pageInfo = new PageInfo(999);
	}

	@Override
	public void onAttachContext(Context context) {
	}

    @Override
    public void onPageSelected(int position) {
        // position indexes items, the rows behind the grid.
        HashMap<String, String> pep = items.get(position);
        String resSpecIdConn = pep.get("resSpecId");
        Intent intent = new Intent(TJOpticalToPoActivity.class.getName());
        intent.putExtra("deviceId", arguments.getString("deviceIdDev"));
        intent.putExtra("resSpecIdDev", arguments.getString("resSpecIdDev"));
        intent.putExtra("connectorId", pep.get("id"));
        intent.putExtra("resSpecIdConn", resSpecIdConn);
        context.startActivity(intent);
    }

	@Override
	public void onPageScrolled(int position) {
		HashMap<String, String> pep = items.get(position);
		Intent intent = new Intent(ModifyConnectorActivity.class.getName());
		// The parent ids under deviceIdDev and resSpecIdDev go out as deviceId and resSpecId, and
		// this screen's deviceId goes out as moduleId; opening for 999 lets onActivityResult
		// reload.
		intent.putExtra("deviceId", arguments.getString("deviceIdDev"));
		intent.putExtra("resSpecId", arguments.getString("resSpecIdDev"));
		intent.putExtra("moduleId", arguments.getString("deviceId"));
		intent.putExtra("moduleName", arguments.getString("moduleName"));
		intent.putExtra("connectorId", pep.get("id"));
		intent.putExtra("connectorName", pep.get("name"));
		((Activity) this.context).startActivityForResult(intent, 999);
	}

	public void requestDrill(JsonMap jsonObject) {
		ServiceRequest request = new ServiceRequest(
				jsonObject.toJSONObject(), "rms90Business2MosService",
				"drillRes2Device",
				new DrillResponseHandler(this),
				context);
		request.execute();
	}

	public void resetList() {
		pageInfo.reset();
		items.clear();
		// gridAdapter is created in attachActivity, which calls this only after creating it.
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void loadData() {
		// Missing arguments default to empty strings, and panelNo is sent empty.
		JsonMap jo = JsonMap
				.create()
				.put("DrillRes2DeviceReq",
						JsonMap
								.create()
								.put("localNetId",
										SysUser.getLocalNetId())
								.put("id",
										arguments
												.getString("deviceId",
														""))
								.put("status", "").put(
										"panelNo",
										"")
								.put("resSpecId",
										arguments
												.getString(
														"resSpecId",
														""))
								.put("discLayout",
										arguments
												.getString(
														"discLayout",
														""))
								.put("staffInfo",
										JsonMap
												.create()
												.put("staffId",
														SysUser.getStaffId())
												.put("staffName",
														SysUser.getName()))
								.put("pageInfo",
										JsonMap
												.create()
												.put("pageNo",
														pageInfo.nextPage())
												.put("pageSize",
														pageInfo.getPageSize())
												.put("pageSum",
														"0")
												.put("rowCount",
														"0")));
		requestDrill(jo);
	}

	@Override
	protected void putExtra(String key, String value) {
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 999, so a screen that returns any other result leaves the grid
		// unchanged.
		if (999 == requestCode && 999 == resultCode) {
			resetList();
			loadData();
		}
	}	

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		panelView = (GridListView) view;
	}

	@Override
	public void attachActivity(Activity activity) {
		this.context = (Context) activity;
		if (gridAdapter == null) {
			gridAdapter = new PanelDetailAdapter(this.context, items);
		}
		panelView.getGridView().setAdapter(gridAdapter);
		// init data
		resetList();
		// resetList runs first because the reply is appended to items.
		loadData();
	}	

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void detachView() {
		// Context is cleared before the base detach; PanelNumAdapter and the callbacks reach it
		// through the presenter.
		context = null;
		super.detachView();
	}

}
