/*
 * Drives one building's base-info screen, keyed by the addrId taken from the fragment arguments.
 * loadData sends addrPortDataQuery, and AddrPortDataCallback writes each returned field into the
 * view by name. queryBuildingLocation sends mapResQuery, and MapInfoCallback starts route finding
 * to the returned point. openMapPage builds its intent from addrId and the "addrName" value
 * collected through putExtra. attachFragment must run before any of these, since activity is the
 * context for requests, toasts and intents.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.talrivex.res.grid.presenter.BuildingInfoView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

/**
 * Base info for one building. openMapPage opens the map page, and queryBuildingLocation requests the building
 * location for navigation.
 */
public class Addr7BaseInfoPresenterImpl extends BasePresenter implements
		BuildingInfoView {
	private Fragment fragment;
	/**
	 * Package-private so the callbacks can show toasts and start activities with it.
	 */
	Activity activity;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		// An empty addrId makes queryBuildingLocation stop with a toast instead of sending a request.
		addrId = arguments.getString("addrId", "");
	}

	@Override
	protected void putExtra(String key, String value) {
		// Values stored here feed openMapPage, which reads "addrName".
		params.put(key, value);
	}

	@Override
	public void attachFragment(Fragment fragment) {
		super.attachFragment(fragment);
		this.fragment = fragment;
		activity = fragment.getActivity();
	}

	@Override
	public void attachView(BaseView baseView) {
		super.attachView(baseView);
	}

	@Override
	public void loadData() {
		// addrId is sent nested as ResultDataReq.resultData.addrId.
		JsonMap resultDataReq = JsonMap.create().put(
				"ResultDataReq",
				JsonMap.create().put("resultData",
						JsonMap.create().put("addrId", addrId)));

		ServiceRequest request = new ServiceRequest(
				resultDataReq.toJSONObject(), "rms2MosService",
				"addrPortDataQuery", new AddrPortDataCallback(this), activity);
		request.execute();
	}

	@Override
	public void openMapPage() {
		// 导航跳转
		Intent intent = new Intent("com.talrivex.res.grid.activity.AddrBDMapActivity");
		String name = params.get("addrName");
		if (!StringUtil.isEmpty(name)) {
			// Names longer than 15 characters keep only their last 15 after "..."; a 20-character
			// name becomes "..." plus characters 6 to 20. An empty or missing name leaves the
			// title extra unset.
			if (name.length() > 15) {
				intent.putExtra("title",
						"..." + name.substring(name.length() - 15));
			} else {
				intent.putExtra("title", name);
			}
		}
		intent.putExtra("addrId", addrId);
		intent.putExtra("resType", "7");		
		activity.startActivity(intent);

	}

	/**
	 * Null until readIntent runs, and empty when the arguments carry no addrId.
	 */
	private String addrId;

	@Override
	public void queryBuildingLocation() {
		if (StringUtil.isEmpty(addrId)) {
			Toast.makeText(activity, "楼宇信息为空！", Toast.LENGTH_SHORT).show();
		} else {
			// Local net and area come from SysUser, and the building is identified by addrId.
			JsonMap jsonMap = JsonMap
					.create()
					.put("MapInfoReq",
							JsonMap.create()
									.put("localNetId",
											SysUser.getLocalNetId())
									.put("areaId", SysUser.getAreaId())
									.put("type", 1).put("subType", 7)
									.put("id", addrId));
			ServiceRequest request = new ServiceRequest(
					jsonMap.toJSONObject(), "rms2MosService", "mapResQuery",
					new MapInfoCallback(this), activity);
			request.execute();
		}
	}

	@Override
	public Msg getMsg() {
		return null;
	}

}
