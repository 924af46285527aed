/*
 * Presenter that requests one logical connection by connector and hands the reply to
 * LogicConnCallback, which fills the page. The activity captured in attachFragment is used both to
 * send the request and by the callback for its toasts, so attachFragment must run before loadData.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

public class LogicConnFragment extends com.talrivex.ui.presenter.impl.BasePresenter{
	Activity activity;
	@Override
	public void attachFragment(Fragment fragment) {
		super.attachFragment(fragment);
		this.activity = fragment.getActivity();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {


	}

	@Override
	protected void putExtra(String key, String value) {

	}


	@Override
	public void loadData() {
		// The request is built from the fragment arguments connectorId, deviceId and resSpecIdDev,
		// each defaulting to an empty string, plus the signed-in staff's id, name, local net and
		// area taken from SysUser.
		JsonMap param = JsonMap.create().put("LogicConnReq",
				JsonMap.create().put("connectorId",arguments.getString("connectorId", "")).
				put("resSpecId","502101").put("deviceId",arguments.getString("deviceId", "")).put("deviceResSpecId",arguments.getString("resSpecIdDev", "")))
				.put("staffInfo",JsonMap.create().put("staffId",SysUser.getStaffId()).put("staffName",SysUser.getName())
						.put("localNetId",SysUser.getLocalNetId()).put("areaId",SysUser.getAreaId()));
		new ServiceRequest(param.toJSONObject(), "rms90Business2MosService", "queryLogicConnByConnector",
				new LogicConnCallback(this), activity).send();

	}

	@Override
	public Msg getMsg() {

		return null;
	}
}
