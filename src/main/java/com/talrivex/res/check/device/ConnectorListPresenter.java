/*
 * Presents the connector rows of one module or device as a paged, selectable list, and turns list
 * actions into backend calls or into screens opened with request code 999. loadData asks
 * drillRes2Device for the next page of 12 rows. DrillListResponseHandler appends the returned rows
 * to items, which panelAdapter shows. When a screen opened with 999 returns, onActivityResult
 * either reloads every loaded page in one request or starts over from page one. attachView must
 * run before attachActivity, because attachActivity sets the adapter on panelView's list and
 * starts the first load.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.activity.BatchAddDeviceModuleActivity;
import com.talrivex.res.check.activity.ConnectorAddBathActivity;
import com.talrivex.res.check.activity.DevPanelGraphingActivity;
import com.talrivex.res.check.activity.DevicePanel4BigResActivity;
import com.talrivex.res.check.activity.DevicePanelDetailActivity;
import com.talrivex.res.check.activity.ModifyConnectorActivity;
import com.talrivex.res.check.activity.TJOpticalToPoActivity;
import com.talrivex.res.check.adapter.ResStatusAdapter;
import com.talrivex.res.check.presenter.TabListener;
import com.talrivex.res.check.view.ListActivityView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;

public class ConnectorListPresenter extends ListPage implements TabListener {

	/**
	 * Set from the activity or fragment on attach and cleared in detachView; the callbacks and the
	 * startActivity calls use it, so they need an attached presenter.
	 */
	Context context;
	/**
	 * Shared by attachActivity, attachFragment and restoreView and created only once, so it keeps
	 * the selection mode of whichever attach ran first: 2 from an activity, 1 from a fragment.
	 */
	ResStatusAdapter panelAdapter;
	ListActivityView panelView;
	/**
	 * Options for the batch-modify dialog; setSubTab reads the chosen entry by index and sends its
	 * id as busiSts. While it is empty, batchModify queries the dictionary instead of showing the
	 * dialog.
	 */
	ArrayList<HashMap<String, String>> connectors = new ArrayList<HashMap<String, String>>();
	/**
	 * vStartNo from the latest successful list response, passed to the batch add screen in
	 * onRetry; it is null until a response has set it.
	 */
	String startNo;

	/**
	 * Pixel offset and adapter position of the first visible row, stored by saveScrollPosition; a
	 * firstPosition of -1 means nothing was stored or the list had no rows.
	 */
	int scrollTop = 0;
	int firstPosition = -1;
	// set once an activity has been bound
	boolean activityAttached = false;

	public ConnectorListPresenter() {
		super();
		// Pages hold 12 rows; requestDrillPage multiplies this size to reload several pages at
		// once.
		this.pageInfo = new PageInfo(12);
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code counts here; only request code 999, which this presenter's screens use,
		// triggers a reload.
		if (999 == requestCode && null != panelAdapter) {
			// The in-place reload is used only when a scroll position was saved, it still points
			// inside the current rows, and an activity is attached; otherwise the list restarts
			// from page one.
			if (this.firstPosition >= 0 && items.size() > this.firstPosition
					&& activityAttached) {
				// Rows are cleared before the request because response handling adds to items
				// rather than replacing them.
				this.items.clear();
				panelAdapter.clearSelection();
				panelAdapter.notifyDataSetChanged();
				// reload every page loaded so far in one request
				requestDrillPage();
			} else {
				this.resetList();
				this.loadData();
			}
		}
	}

	/**
	 * Fetches all rows loaded so far as one page: pageNo 1 with pageSize = getPageNo() ×
	 * getPageSize(), e.g. 3 × 12 gives one page of 36 rows. pageInfo itself is not changed here,
	 * and the reply goes to PanelListCallback rather than DrillListResponseHandler.
	 */
	final void requestDrillPage() {
		JsonMap jo = JsonMap
				.create()
				.put("DrillRes2DeviceReq",
						JsonMap
								.create()
								.put("localNetId",
										SysUser.getLocalNetId())
								.put("id", this.arguments.getString("deviceId"))
								.put("status", "").put("resSpecId",
										this.arguments.getString("resSpecId"))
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
												.put("pageNo", 1)
												.put("pageSize",
														this.pageInfo
																.getPageNo()
																* this.pageInfo
																		.getPageSize())
												.put("pageSum", "0")
												.put("rowCount", "0")));
		ServiceRequest request = new ServiceRequest(
				jo.toJSONObject(), "rms90Business2MosService",
				"drillRes2Device", new PanelListCallback(this), this.context);
		request.execute();
	}

	/**
	 * Remembers the list's scroll offset and first visible row.
	 */
	private void saveScrollPosition() {
		// An absent or empty list stores the nothing-saved state, which later makes
		// onActivityResult fall back to a full reset.
		ListView lv = this.panelView.getListView();
		if (null == lv || lv.getChildCount() <= 0) {
			scrollTop = 0;
			firstPosition = -1;
			return;
		}

		// The first child's getTop can be negative when that row is partly scrolled off; together
		// with getFirstVisiblePosition it fixes the exact scroll position.
		View vFirst = lv.getChildAt(0);
		scrollTop = vFirst.getTop();
		firstPosition = lv.getFirstVisiblePosition();
	}

	@Override
	public void attachActivity(Activity activity) {
		// Only this attach path sets the flag, so a presenter attached only through a fragment
		// never takes the in-place reload in onActivityResult.
		this.activityAttached = true;
		this.context = (Context) activity;
		if (this.panelAdapter == null) {
			panelAdapter = new ResStatusAdapter(this.context, this.items);
			panelAdapter.setSelectionMode(2);
		}
		this.panelView.getListView().setAdapter(panelAdapter);
		// The first page is requested as soon as the adapter is bound.
		this.loadData();
	}

	@Override
	public void attachFragment(Fragment fragment) {
		// Unlike attachActivity, this neither binds the adapter to the list nor loads data.
		this.context = fragment.getActivity();
		if (this.panelAdapter == null) {
			panelAdapter = new ResStatusAdapter(this.context, this.items);
			panelAdapter.setSelectionMode(1);
		}
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		panelView = (ListActivityView) view;
	}

	@Override
	public void restoreView(BaseView view) {
		super.restoreView(view);
		// An existing view reference is kept, and the given view is adopted only when none was
		// attached; the adapter is rebound either way.
		if (null == this.panelView) {
			this.panelView = (ListActivityView) view;
		}
		this.panelView.getListView().setAdapter(panelAdapter);
	}

	@Override
	public void detachView() {
		super.detachView();
		// Context becomes null here, so later callbacks or actions that use it need a new attach
		// first.
		this.context = null;
	}

	@Override
	public void setTab(int tab) {

		// tab is a row index into items; that module's resSpecId picks the screen to open.
		HashMap<String, String> module = items.get(tab);
		String resSpecId = module.get("resSpecId");
		// Spec 207101 opens the optical screen with the parent device ids and this row as the
		// connector; 206001 matches this branch too but starts no activity.
		if ("207101".equalsIgnoreCase(resSpecId)||"206001".equalsIgnoreCase(resSpecId)){
			if("207101".equalsIgnoreCase(resSpecId)){
				Intent intent = new Intent(TJOpticalToPoActivity.class.getName());
		        intent.putExtra("deviceId", arguments.getString("deviceIdDev"));
		        intent.putExtra("resSpecIdDev", arguments.getString("resSpecIdDev"));
		        intent.putExtra("connectorId", module.get("id"));
		        intent.putExtra("resSpecIdConn", resSpecId);
				context.startActivity(intent);
			}
		} else{
			// Any other spec drills one level down: the row's id becomes deviceId, and this
			// screen's own deviceId and resSpecId are passed on as deviceIdDev and resSpecIdDev.
			Intent intent = new Intent(DevicePanel4BigResActivity.class.getName());
			Bundle bundle = new Bundle();
			bundle.putString("deviceId", module.get("id"));
			bundle.putString("moduleName", module.get("name"));
			bundle.putString("resSpecId", module.get("resSpecId"));
			bundle.putString("deviceIdDev", arguments.getString("deviceId"));
			bundle.putString("resSpecIdDev", arguments.getString("resSpecId"));
			bundle.putString("rowNum", module.get("rowNum"));
			bundle.putString("colNum", module.get("colNum"));
			bundle.putString("discLayout", module.get("discLayout"));
			intent.putExtras(bundle);
			panelView.startAnActivity(intent);
		}
	}

	@Override
	public void setSubTab(final int subId) {
		
		// Positions are indexes into items, as kept by the adapter's multi-selection.
		ArrayList<Integer> selects = this.panelAdapter.getSelectedPositions();
		// merge the selected id into a string with "," between them
		StringBuffer connIds = new StringBuffer();
		for (int i = 0; i < selects.size(); i++) {
			HashMap<String, String> connector = this.items
					.get(selects.get(i));
			String id = StringUtil.toText(connector.get("id"));
			// A comma is added before a later id only when that id is non-empty, so the ids a,
			// empty, c give "a,c".
			if (i != 0 && !StringUtil.isEmpty(id)) {
				connIds.append(",");
			}
			connIds.append(id);
		}
		// subId indexes connectors, the option list shown by the batch-modify dialog.
		HashMap<String, String> selectCon = this.connectors.get(subId);

		// save before update
		this.saveScrollPosition();
		JsonMap jo = JsonMap
				.create()
				.put("ConnectorReq",
						JsonMap
								.create()
								.put("connectorIds", connIds.toString())
								.put("busiSts",
										StringUtil
												.toText(selectCon.get("id"))))
				.put("staffInfo",
						JsonMap
								.create()
								.put("localNetId",
										SysUser.getLocalNetId())
								.put("areaId",
										SysUser.getAreaId())
								.put("staffId",
										SysUser.getStaffId())
								.put("staffName",
										SysUser.getName()));
		// PanelSaveCallback receives the reply of updateConnectors.
		ServiceRequest request = new ServiceRequest(
				jo.toJSONObject(), "rms90Business2MosService",
				"updateConnectors", new PanelSaveCallback(this),
				this.context);
		request.execute();
	}

	@Override
	public void reset() {
		// -1 means no row is selected; the toast asks the user to pick a panel module first.
		int selectTab = panelAdapter.getSelectedPosition();
		if (-1 == selectTab) {
			AlertDialog.makeToast(
					this.context,
					MsgType.INFO, "请先选择面板模块!").show();
			return;
		}
		HashMap<String, String> selectModule = this.items
				.get(selectTab);
		// Requests moduleDelete for the selected row's id, together with the staff id, name, local
		// net and area.
		JsonMap jo = JsonMap
				.create()
				.put("moduleDeleteReq",
						JsonMap
								.create()
								.put("moduleInfo",
										JsonMap.create().put(
												"moduleId",
												selectModule
														.get("id")))
								.put("staffInfo",
										JsonMap
												.create()
												.put("staffId",
														SysUser.getStaffId())
												.put("staffName",
														SysUser.getName())
												.put("localNetId",
														SysUser.getLocalNetId())
												.put("areaId",
														SysUser.getAreaId())));
		// Besides the delete callback, this call also takes a PanelIndexListener.
		ServiceRequest request = new ServiceRequest(
				jo.toJSONObject(), "rms90Business2MosService",
				"moduleDelete", new PanelDeleteCallback(this), new PanelIndexListener(
						this),
				this.context);
		request.execute();
	}

	@Override
	public void loadData() {
		// The page number comes from pageInfo.nextPage(); resetList resets pageInfo before a fresh
		// load starts from the first page.
		JsonMap jo = JsonMap
				.create()
				.put("DrillRes2DeviceReq",
						JsonMap
								.create()
								.put("localNetId",
										SysUser.getLocalNetId())
								.put("id", this.arguments.getString("deviceId"))
								.put("status", "").put("resSpecId",
										this.arguments.getString("resSpecId"))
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
														this.pageInfo
																.nextPage())
												.put("pageSize",
														this.pageInfo
																.getPageSize())
												.put("pageSum", "0")
												.put("rowCount", "0")));

		// DrillListResponseHandler appends the reply's rows and sets the footer state from the
		// page count.
		ServiceRequest request = new ServiceRequest(
				jo.toJSONObject(), "rms90Business2MosService",
				"drillRes2Device", new DrillListResponseHandler(
						this), this.context);

		request.execute();
	}

	@Override
	public void dismiss() {
		// Opens the batch module add screen for this device; request code 999 brings its result
		// back to onActivityResult.
		Intent intent = new Intent(
				BatchAddDeviceModuleActivity.class.getName());
		intent.putExtra("deviceId", this.arguments.getString("deviceId"));
		intent.putExtra("resSpecId", this.arguments.getString("resSpecId"));
		((Activity) this.context).startActivityForResult(intent, 999);
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void onFinish() {
		// Several selected rows take the batch path; with one or none selected, the
		// single-connector editor is used.
		if (this.panelAdapter.getSelectedPositions().size() > 1) {
			this.batchModify();
		} else {
			int selectTab = panelAdapter.getSelectedPosition();
			if (-1 == selectTab) {
				AlertDialog.makeToast(
						this.context,
						MsgType.INFO, "请先选择端子!").show();
				return;
			}

			// Saving the scroll state lets onActivityResult take the in-place reload when the
			// editor returns.
			this.saveScrollPosition();
			HashMap<String, String> pep = items.get(selectTab);
			Intent intent = new Intent(ModifyConnectorActivity.class.getName());
			// This screen's deviceId is the module and goes out as moduleId, while the parent ids
			// stored under deviceIdDev and resSpecIdDev go out as deviceId and resSpecId.
			intent.putExtra("deviceId", arguments.getString("deviceIdDev"));
			intent.putExtra("resSpecId", arguments.getString("resSpecIdDev"));
			intent.putExtra("moduleId", arguments.getString("deviceId"));
			intent.putExtra("moduleName", arguments.getString("moduleName"));
			intent.putExtra("connectorId", pep.get("id"));
			intent.putExtra("connectorName", pep.get("name"));
			((Activity) this.context).startActivityForResult(intent, 999);
		}
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onRetry() {
		
		// Opens the batch connector add screen with the module layout (rowNum, colNum, discLayout)
		// and the vStartNo of the last list response.
		Intent intent = new Intent(ConnectorAddBathActivity.class.getName());
		intent.putExtra("deviceId", this.arguments.getString("deviceIdDev"));
		intent.putExtra("resSpecId", this.arguments.getString("resSpecIdDev"));
		intent.putExtra("moduleId", this.arguments.getString("deviceId"));
		intent.putExtra("moduleName", this.arguments.getString("moduleName"));
		intent.putExtra("rowNum", this.arguments.getString("rowNum"));
		intent.putExtra("colNum", this.arguments.getString("colNum"));
		intent.putExtra("discLayout", this.arguments.getString("discLayout"));
		intent.putExtra("vStartNo", this.startNo);
		((Activity) this.context).startActivityForResult(intent, 999);

	}

	@Override
	public void onLoad() {
		
		// Opened with startActivity, not for a result, so returning from it does not reload the
		// list.
		Intent intent = new Intent(DevPanelGraphingActivity.class.getName());
		intent.putExtra("deviceId", this.arguments.getString("deviceId"));
		intent.putExtra("resSpecId", this.arguments.getString("resSpecId"));
		this.context.startActivity(intent);
	}

	@Override
	public void onError() {
		// Passes both this screen's ids and the parent Dev ids, and opens for result 999 so the
		// list reloads afterwards.
		Intent intent = new Intent(DevicePanelDetailActivity.class.getName());
		intent.putExtra("deviceId", this.arguments.getString("deviceId"));
		intent.putExtra("resSpecId", this.arguments.getString("resSpecId"));
		intent.putExtra("deviceIdDev",
				this.arguments.getString("deviceIdDev"));
		intent.putExtra("resSpecIdDev",
				this.arguments.getString("resSpecIdDev"));
		intent.putExtra("discLayout", this.arguments.getString("discLayout"));
		((Activity) this.context).startActivityForResult(
				intent, 999);
	}

	@Override
	public void onAttachContext(Context context) {
	}

	public void resetList() {
		// Restarts paging and drops the rows and the selection; panelAdapter must already exist,
		// so an attach has to come first.
		pageInfo.reset();
		items.clear();
		panelAdapter.clearSelection();
		panelAdapter.notifyDataSetChanged();
	}

	public void batchModify() {
		// At least one selected row is needed.
		if(this.panelAdapter.getSelectedPositions().size()<1){
			AlertDialog.makeToast(this.context, AlertDialog.MsgType.INFO, "请先选择端子!").show();
			return;
		}
		
		// Once connectors holds entries, the dialog is shown from them without another query.
		if (this.connectors.size() > 0) {
			panelView.showConnBatchModifyDialogView(this.connectors);
			return;
		}

		// Builds a dictionary query with parameter 207101 and value 2060014;
		// DictionaryLoadCallback receives the reply.
		JsonMap jName = JsonMap.create().put("DictionaryType", "dictionary");
		jName.put("server", "9.0");
		jName.put("flag", "N");
		JsonMap paramArrReq = JsonMap.create();
		JsonMap dictReq = JsonMap.create().put("ParameterID", "207101")
				.put("ParameterValue", "2060014");
		paramArrReq.put("DictionaryParameter", dictReq);
		jName.put("DictionaryParameters", paramArrReq);
		JsonMap dict = JsonMap.create();
		dict.put("DictionaryQueryRequest", jName);
		// The map is serialized and parsed back into a fastjson JSONObject for the request.
		ServiceRequest dq = new ServiceRequest(
				JSONObject.parseObject(dict.toString()),
				"rms2MosService", "querydictionarybyparameter",
				new DictionaryLoadCallback(this), this.context);
		dq.execute();
	}

}
