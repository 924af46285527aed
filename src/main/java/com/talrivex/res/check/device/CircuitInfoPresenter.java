/*
 * attachFragment stores the host activity, and attachView stores the info page and starts the
 * query at once, so the fragment must be attached before the view. The query reply reaches
 * showCircuit through CircuitInfoQueryCallback. showCircuit checks the result key, merges the
 * first entry's base and extended fields into one map and fills the page. The activity-result,
 * extra and message overrides do nothing or return null.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.presenter.ScrollListener;
import com.talrivex.res.check.view.InfoView;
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

/**
 * 电路基础信息: loads the circuit named by the "id" and "resSpecId" extras through
 * generalDeviceQuery4BigRes and writes each returned field into the info page by name.
 */
public class CircuitInfoPresenter extends BasePresenter implements ScrollListener {

	Activity activity;
	InfoView view;

	@Override
	public void attachFragment(Fragment fragment) {
		this.activity = fragment.getActivity();
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		this.view = (InfoView) view;
		// loadData reads the intent through activity, so this call needs attachFragment to have
		// run first.
		loadData();
	}

	@Override
	public void loadData() {
		String circuitId = activity.getIntent().getStringExtra("id");
		String resSpecId = activity.getIntent().getStringExtra("resSpecId");
		// Only a missing id stops the request. A missing resSpecId is sent as an empty string.
		if (StringUtil.isEmpty(circuitId)) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "电路Id为空！").show();
			return;
		}
		// name and sn go out blank, so the circuit is named only by deviceId, within the user's
		// area and local net.
		JsonMap deviceBaseInfo = JsonMap.create()
				.put("name", "")
				.put("sn", "")
				.put("areaId", SysUser.getAreaId())
				.put("localNetId", SysUser.getLocalNetId())
				.put("resSpecId", StringUtil.nullToEmpty(resSpecId))
				.put("deviceId", circuitId);
		// One row on page 1 is requested because showCircuit reads only the first deviceInfo
		// entry.
		JsonMap params = JsonMap.create().put("GeneralDeviceQuery4BigResReq",
				JsonMap.create().put("deviceBaseInfo", deviceBaseInfo)
						.put("pageInfo", JsonMap.create().put("pageNo", 1).put("pageSize", 1))
						.put("staffInfo", JsonMap.create()
								.put("staffId", SysUser.getStaffId())
								.put("staffName", SysUser.getName())
								.put("localNetId", SysUser.getLocalNetId())
								.put("areaId", SysUser.getAreaId())));
		new ServiceRequest(params.toJSONObject(), "rms90Business2MosService",
				"generalDeviceQuery4BigRes", new CircuitInfoQueryCallback(this), activity).execute();
	}

	/**
	 * Fills the page from the first deviceInfo entry, base fields first, then extended ones.
	 */
	final void showCircuit(String result) {
		JSONObject json = JSONObject.parseObject(result);
		JSONObject resultInfo = json == null ? null : json.getJSONObject("resultInfo");
		// ResultKey "0" is success. Otherwise ResultValue is shown, or a fixed failure text when
		// the reply parses to null or has no resultInfo.
		if (resultInfo == null || !"0".equals(resultInfo.getString("ResultKey"))) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
					resultInfo == null ? "查询失败！" : resultInfo.getString("ResultValue")).show();
			return;
		}
		JSONArray array = json.getJSONArray("deviceInfo");
		if (array == null || array.isEmpty()) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
			return;
		}
		HashMap<String, String> data = new HashMap<String, String>();
		// deviceExtendInfo is read second, so a key found in both parts keeps the extended value.
		// A part that is absent is skipped.
		for (String part : new String[] {"deviceBaseInfo", "deviceExtendInfo"}) {
			JSONObject node = array.getJSONObject(0).getJSONObject(part);
			if (node != null) {
				for (String key : node.keySet()) {
					data.put(key, node.getString(key));
				}
			}
		}
		PageBuilder.fillFromStringMap(view.getInfoView(), data, 0);
	}

	/**
	 * No result is handled here, and the two overrides below are empty or return null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
