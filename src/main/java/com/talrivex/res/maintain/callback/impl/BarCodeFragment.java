/*
 * Drives a bar-code screen for one device. showDetail stores the device id and customer name, and
 * refresh then queries the bar code bound to that device, with CpnQueryCallback filling the view.
 * A scan result that arrives through onActivityResult is checked by showPanel with
 * BarCodeCheckCallback. showLocation sends an insert binding a bar code to the device, and
 * BarCodeInsertCallback reports the outcome. attachFragment must run before any of these, because
 * it sets the activity that every toast and request uses.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.callback.LocationCallback;
import com.talrivex.res.maintain.view.MarkInfoView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

public class BarCodeFragment extends BasePresenter implements LocationCallback {
	private MarkInfoView presenter;
	Activity activity;
	private String ontId;
	String custName;
	private final String modemKey = "modem";
	private final String custNameKey = "custName";
	private final String servIdKey = "servId";
	/**
	 * Package-visible so the callbacks can write into the view. The value goes into a TextView
	 * carrying this tag; if no tagged view exists, or it is not a TextView, the tag is passed to
	 * PageBuilder.setValueByName as a field name instead.
	 */
	void setTagText(View view, String tag, String value) {
		View tagView = view.findViewWithTag(tag);
		if (tagView != null && tagView instanceof TextView) {
			((TextView) tagView).setText(value);
		} else {
			PageBuilder.setValueByName(view, tag, value);
		}
	}
	@Override
	public void showLocation(double longitude, double latitude, String barCode) {
		if (StringUtil.isEmpty(barCode)) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
					"二维码信息有误,请核查！").show();
		} else {
			JsonMap jsonObject = JsonMap.create();
			//以下为必传入参
			jsonObject.put("barCode", barCode);
			jsonObject.put("deviceId", ontId);
			jsonObject.put("deviceType", "9");
			jsonObject.put("localNetId", SysUser.getLocalNetId());
			jsonObject.put("staffId", SysUser.getStaffId());
			jsonObject.put("staffName", SysUser.getName());
			jsonObject.put("areaId", SysUser.getAreaId());
			//以下为可选入参
			if(!StringUtil.isEmpty(Double.valueOf(longitude))&&longitude!=0&&!StringUtil.isEmpty(Double.valueOf(latitude))&&latitude!=0) {
				jsonObject.put("longitude", StringUtil.toStr(Double.valueOf(longitude)));
				jsonObject.put("latitude", StringUtil.toStr(Double.valueOf(latitude)));
			}
			
			// The list always holds this single entry and is put into the request as a JSON
			// string, not as a nested array.
			JSONArray servBarCodeList = new JSONArray();
			servBarCodeList.add(jsonObject.toJSONObject());

			JSONObject requestJson = new JSONObject();
			requestJson.put("servBarCodeList", servBarCodeList.toJSONString());
			ServiceRequest serviceRequest = new ServiceRequest(requestJson, "rms2MosService", "soPortBarCodeInsert"
					, new BarCodeInsertCallback(this), activity);
			serviceRequest.execute();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent is ignored, so no check request is sent; otherwise the "result" extra is
		// used as the scanned code.
		if (data != null) {
			showPanel(requestCode, data.getStringExtra("result"));
		}
	}

	@Override
	public void showPanel(int requestCode, String barCode) {
		if (StringUtil.isEmpty(barCode)) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
					"扫码信息为空，请重新尝试扫码！").show();
		} else {
			// Asks for the first page, at most 10 records, matching the scanned code.
			JsonMap map = JsonMap.create();
			map.put("bar_code", barCode).put("operation_type", "bar_code_select");
			JsonMap pageInfoJsonMap = JsonMap.create();
			pageInfoJsonMap.put("page_size", "10");
			pageInfoJsonMap.put("page_no", "1");
			map.put("page_info", pageInfoJsonMap);
			ServiceRequest serviceRequest = new ServiceRequest(
					JSONObject.parseObject(map.toString()), "rms2MosService",
					"asgnResInterface4rms",new BarCodeCheckCallback(this, requestCode, barCode), activity);
			serviceRequest.setShowProgress(true);
			serviceRequest.execute();
		}
	}
	@Override
	public Msg getMsg() {
		return null;
	}
	@Override
	public void attachFragment(Fragment fragment) {
		// The host activity is taken from the fragment here, so toasts and requests made before
		// this call get no activity.
		activity = fragment.getActivity();
		this.fragment = fragment;
	}
	private Fragment fragment;
	@Override
	public void showDetail( HashMap<String, String> params) {
		// Both values come from the caller's map; a missing key leaves the field null, and refresh
		// and showLocation then work with that null device id.
		ontId = params.get("ontId");
		custName = params.get("custName");

	}
	@Override
	protected void putExtra(String key, String value) {
		// Writes into the inherited params map, which CpnQueryCallback also fills from query
		// replies.
		this.params.put(key, value);
	}
	@Override
	public void attachView(BaseView presenter) {
		super.attachView(presenter);
		// The view must be a MarkInfoView; any other BaseView fails this cast with
		// ClassCastException.
		this.presenter = (MarkInfoView) presenter;
		
	}
	@Override
	public void refresh() {
		if (StringUtil.isEmpty(ontId)) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
					"光猫信息为空!").show();
		} else {
			JsonMap map = JsonMap.create();
			// The device is identified by deviceType "9" plus ontId; the reply fills the servId,
			// modem and custName fields.
			map.put("deviceType", "9").put("deviceId", ontId).put("operation_type","serv_bar_code_select");
			ServiceRequest serviceRequest = new ServiceRequest(
					JSONObject.parseObject(map.toString()), "rms2MosService",
					"cpnCommonQuery", new CpnQueryCallback(this), activity);
			serviceRequest.setShowProgress(true);
			serviceRequest.execute();
		}

	}

}
