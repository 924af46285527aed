/*
 * Detail page for one facility node, run in add, show or modify mode. bindView either fills the
 * fields from params handed in beforehand or, outside add mode, fetches the record through
 * loadData, whose callback copies it into params and calls fillFromParams. handleAction checks the
 * TJ province permission for the mode, then saves or switches show to modify; saveAdd and
 * saveModify merge this page's params with the parent page's and send one facilityNodeSave
 * request. The pickers attached in initViews all use request code 615, so their results come back
 * through onActivityResult.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.view.ControllerView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class FacilityNodeFragment extends BaseCheckFragment {
	/**
	 * Enclosing check page; when set, its validation and params join every save, and its view mode
	 * follows this page's mode changes.
	 */
	BaseCheckFragment parentPage;

	/**
	 * Node being shown or edited; set together with resSpecId by setIds and sent by loadData and
	 * saveModify, but not by saveAdd.
	 */
	private String facilityNodeId;
	/**
	 * Chooses the type defaults in fillDefaults, is sent as parameterID by the dictionary pickers
	 * and goes into every request.
	 */
	String resSpecId;

	@Override
	public void attachFragment(Fragment fragment) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null != data) {
			Bundle bundle = data.getExtras();

			switch (requestCode) {
			// All pickers on this page use 615, so one case serves them all; each returned extra
			// goes into the view tagged with its key, e.g. an extra propertyType=S sets the view
			// tagged propertyType to S.
			case 615: {
				Set<String> keys = bundle.keySet();
				for (String key : keys) {
					PageBuilder.setValueByTag(this.view.getView(), key,
							bundle.getString(key));
				}
				break;
			}
			}
		}
	}

	@Override
	public void fillExtendInfo(JSONObject resultSet) {
	}

	@Override
	public void setParentPage(BaseCheckFragment fragment) {
		parentPage = fragment;
	}

	@Override
	public void bindView(ControllerView newController) {
		super.bindView(newController);

		if (!params.isEmpty()
				&& !StringUtil.isEmpty(params.get("deviceId"))) {
			fillFromParams();
		} else {
			if (!"add".equalsIgnoreCase(mode)) {
				loadData();
			}
		}
	}

	@Override
	protected void putExtra(String key, String value) {
		params.put(key, value);
	}

	@Override
	public void setIds(String resSpecId, String facilityNodeId) {
		this.resSpecId = resSpecId;
		this.facilityNodeId = facilityNodeId;
	}

	@Override
	public ArrayList<View> getViews() {
		ArrayList<View> v = new ArrayList<View>();

		return v;
	}

	@Override
	public void loadData() {
		// pageSize is 1 because FacilityNodeDetailCallback only reads the first returned record.
		JsonMap params = JsonMap
				.create()
				.put("facilityNodeInfo",
						JsonMap.create()
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId())
								.put("resSpecId", resSpecId)
								.put("facilityNodeId", facilityNodeId))
				.put("pageforjson",
						JsonMap.create().put("pageNo", 1).put("pageSize", 1));
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(params.toString()),
				"rms90Support2MosService", "facilityNodeQuery",
				new FacilityNodeDetailCallback(this), context);
		request.execute();
	}

	@Override
	protected void initViews() {
		View rootView = this.view.getView();
		SpinnerSelectView view = (SpinnerSelectView) rootView
				.findViewById(new Integer(50000969));

		if (null != view) {
			view.setOnClickListener(new FacilityNodeStationClickListener(this, view));
		}
		view = (SpinnerSelectView) rootView.findViewById(new Integer(
				50000824));
		if (null != view) {
			view.setOnClickListener(new TypeClickListener(this, view));
		}
		view = (SpinnerSelectView) rootView.findViewById(new Integer(
				50000826));
		if (null != view) {
			view.setOnClickListener(new PropertyTypeClickListener(this, view));
		}
		view = (SpinnerSelectView) rootView.findViewById(new Integer(
				50000827));
		if (null != view) {
			view.setOnClickListener(new UsageClickListener(this, view));
		}
		// This spinner fills the coordinate fields through LocationClickListener.
		view = (SpinnerSelectView) rootView.findViewById(new Integer(
				50000828));
		if (null != view) {
			view.setOnClickListener(new LocationClickListener(this));
		}
		view = (SpinnerSelectView) rootView.findViewById(new Integer(
				50000829));
		if (null != view) {
			view.setOnClickListener(new LocateClickListener(this));
		}
		view = (SpinnerSelectView) rootView.findViewById(new Integer(
				50000970));
		if (null != view) {
			view.setOnClickListener(new FacilityNodeProjectCodeClickListener(this, view));
		}
	}

	@Override
	public Msg getMsg() {
		View view = this.view.getView();
		return PageBuilder.findMessage(view);
	}

	@Override
	public void onResume() {
	}

	@Override
	protected void fillDefaults() {
		HashMap<String, String> defaults = new HashMap<String, String>();

		if ("301004".equalsIgnoreCase(resSpecId)) {
			defaults.put("typeName", "出土管");
			defaults.put("type", "I");
		} else if ("301001".equalsIgnoreCase(resSpecId)) {
			defaults.put("typeName", "人井");
			defaults.put("type", "M");
		} else if ("301005".equalsIgnoreCase(resSpecId)) {
			defaults.put("typeName", "普通");
			defaults.put("type", "C");
		} else if ("301003".equalsIgnoreCase(resSpecId)) {
			defaults.put("typeName", "七米干");
			defaults.put("type", "S");
		} else if ("301002".equalsIgnoreCase(resSpecId)) {
			defaults.put("typeName", "普通标石");
			defaults.put("type", "G");
		}

		defaults.put("propertyTypeName", "自建");
		defaults.put("propertyType", "S");

		if (defaults != null) {
			View view = this.view.getView();
			PageBuilder.fillFromStringMap(view, defaults, 0);
		}
	}

	@Override
	public void handleAction() {
		if ("add".equalsIgnoreCase(mode)) {
			String sessionKey = StringUtil.toStr(MosApp.getInstance()
					.getSessionKey());

			if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
					&& !SysUser.getOperations(sessionKey).contains("add")) {
				AlertDialog.makeToast(context, AlertDialog.MsgType.INFO,
						"您没有权限,请联系管理员!").show();
			} else {
				confirmSave();
			}
		} else if ("show".equalsIgnoreCase(mode)) {
			String sessionKey = StringUtil.toStr(MosApp.getInstance()
					.getSessionKey());

			if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
					&& !SysUser.getOperations(sessionKey).contains("edit")) {
				AlertDialog.makeToast(context, AlertDialog.MsgType.INFO,
						"您没有权限,请联系管理员!").show();
			} else {
				// View mode, modify flag, parent mode and footer label change together;
				// FacilityNodeSaveCallback reverses the same steps after a successful update.
				this.view.setMode("modify");
				setModifyMode(true);
				if (parentPage != null) {
					parentPage.view.setMode(mode);
				}
				updateFootView();
			}
		} else if ("modify".equalsIgnoreCase(mode)) {
			String sessionKey = StringUtil.toStr(MosApp.getInstance()
					.getSessionKey());

			if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
					&& !SysUser.getOperations(sessionKey).contains("edit")) {
				AlertDialog.makeToast(context, AlertDialog.MsgType.INFO,
						"您没有权限,请联系管理员!").show();
			} else {
				confirmSave();
			}
		}
	}

	@Override
	public void saveModify() {
		Msg msg = getMsg();
		if (msg != null) {
			AlertDialog.makeToast(context, AlertDialog.MsgType.ERROR, msg.getMsgInfo()).show();
			return;
		}

		JsonMap params = JsonMap.create();

		for (String key : this.params.keySet()) {
			params.put(key, this.params.get(key));
		}

		if (parentPage != null) {
			msg = parentPage.getMsg();
			if (msg != null) {
				AlertDialog.makeToast(context, AlertDialog.MsgType.ERROR, msg.getMsgInfo()).show();
				return;
			}

			for (String key : parentPage.getParams().keySet()) {
				params.put(key, parentPage.getParams().get(key));
			}
		}

		params.put("facilityNodeId", facilityNodeId)
		.put("localNetId", SysUser.getLocalNetId())
		.put("areaId", SysUser.getAreaId()).put("resSpecId", resSpecId);

		// The merged map is nested as facilityNodeInfo beside staffInfo, which carries the current
		// staff id.
		params = JsonMap
				.create()
				.put("facilityNodeInfo",
						params)
				.put("staffInfo",
						JsonMap.create().put("staffId", SysUser.getStaffId()));

		// FacilityNodeSaveCallback keeps the page open and returns it to show mode on success.
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(params.toString()),
				"rms90Support2MosService", "facilityNodeSave",
				new FacilityNodeSaveCallback(this), context);
		request.execute();
	}

	@Override
	public void saveAdd() {
		Msg msg = getMsg();
		if (msg != null) {
			AlertDialog.makeToast(context, AlertDialog.MsgType.ERROR, msg.getMsgInfo()).show();
			return;
		}

		JsonMap params = JsonMap.create();

		for (String key : this.params.keySet()) {
			params.put(key, this.params.get(key));
		}

		if (parentPage != null) {
			msg = parentPage.getMsg();
			if (msg != null) {
				AlertDialog.makeToast(context, AlertDialog.MsgType.ERROR, msg.getMsgInfo()).show();
				return;
			}

			for (String key : parentPage.getParams().keySet()) {
				params.put(key, parentPage.getParams().get(key));
			}
		}

		// TJ uses the name as the code
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			// The name comes from this page's own params, even when the parent page also supplied
			// one.
			params.put("code",
					this.params.get("name"));
		}

		// Put after the merge, so these ids override same-named keys from either page.
		params.put("resSpecId", resSpecId)
		.put("localNetId", SysUser.getLocalNetId())
		.put("areaId", SysUser.getAreaId());

		params = JsonMap
				.create()
				.put("facilityNodeInfo",
						params)
				.put("staffInfo",
						JsonMap.create().put("staffId", SysUser.getStaffId()));
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(params.toString()),
				"rms90Support2MosService", "facilityNodeSave",
				new SaveFinishCallback(this), context);
		request.execute();
	}

	@Override
	public void updateFootView() {
		if ("add".equalsIgnoreCase(mode)) {
			this.fragment.setFootView("保存");
		} else if ("show".equalsIgnoreCase(mode)) {
			this.fragment.setFootView("编辑");
		} else if ("modify".equalsIgnoreCase(mode)) {
			this.fragment.setFootView("保存");
		}
	}
	
	/**
	 * Asks before replacing coordinates on an existing record: confirming runs fillCoordinates,
	 * and cancelling only closes the dialog.
	 */
	final void showOverwriteConfirm() {
		MessageDialog overwriteConfirmDialog = new MessageDialog(context);
		overwriteConfirmDialog.setMessage("是否覆盖坐标修改?");
		overwriteConfirmDialog.setPositiveButton("确认", new ConfirmOverwriteListener(this,overwriteConfirmDialog));
		overwriteConfirmDialog.setNegativeButton("取消", new CancelListener(this,overwriteConfirmDialog));

		overwriteConfirmDialog.show();
	}
	
	/**
	 * Copies the app's last known location into the fields. A missing location, or a latitude or
	 * longitude of exactly 0.0, counts as unusable: a dialog asks the user to calibrate the
	 * position first and no field changes.
	 */
	final void fillCoordinates() {
		MosApp mosApp = MosApp.getInstance();
		Location loc = mosApp.lastLocation;

		if(loc == null || 0.0 == loc.getLatitude() || 0.0 == loc.getLongitude()) {
			MessageDialog dlg = new MessageDialog(context);
			dlg.setPositiveButton("确定", new ValidatedOkListener(this,dlg));
			dlg.setMessage("请先到位置校准功能进行坐标维护!");
			dlg.show();
			
			return;
		}
		
		// Both tag pairs are written, longitude/latitude and lng/lat, matching the aliases
		// FacilityNodeDetailCallback adds, so both sets of fields show the same values.
		PageBuilder.setValueByTag(this.view.getView(), "longitude", loc.getLongitude());
		PageBuilder.setValueByTag(this.view.getView(), "latitude", loc.getLatitude());
		
		PageBuilder.setValueByTag(this.view.getView(), "lng", loc.getLongitude());
		PageBuilder.setValueByTag(this.view.getView(), "lat", loc.getLatitude());
	}
}
