/*
 * Queries the info of one device. showDetail stores oltIp, loId, oltFactoryId and seriesCode from
 * a detail map. showMessage then sends these, together with the user's local network id, to
 * queryOntInfoByOltPon, and OntInfoCallback writes the reply into the NmsInfoView. attachFragment
 * supplies the request context and attachView or restoreView the view, so both should come before
 * showMessage. Most other overrides do nothing.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.talrivex.res.maintain.callback.DetailCallback;
import com.talrivex.res.maintain.view.NmsInfoView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;

import java.util.HashMap;

public class OntInfoFragment extends BasePresenter implements
		DetailCallback {
	private Context context;
	private Fragment fragment;
	private String oltIp;
	private String loId;
	private String oltFactoryId;
	private String seriesCode;
    /**
     * Package-visible so OntInfoCallback can write the reply into this view.
     */
    NmsInfoView presenter;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void bindViews(ViewGroup view) {
		
	}

	@Override
	public void attachActivity(Activity activity) {
		
	}

	@Override
	public void onAttachContext(Context context) {

	}
	
	@Override
	public void onDestroy() {

	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	protected void putExtra(String key, String value) {
		
	}
	@Override
	public void deleteResCover(int requestCode) {
		
	}
	@Override
	public void attachView(BaseView presenter) {
		// Unlike restoreView, this sets the view without calling the superclass method.
		this.presenter = (NmsInfoView) presenter;
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public BaseView getController() {
		return null;
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	public void initData() {
		
	}

	@Override
	public void showMessage(String items) {
		// The request body comes only from fields set by showDetail and from the signed-in user,
		// so any key missing from the detail map is sent as null.
		JsonMap jsonObject = JsonMap.create();
		jsonObject.put("TYPEID", "3");
		jsonObject.put("CITYID", SysUser.getLocalNetId());
		jsonObject.put("OLTIP", oltIp);
		jsonObject.put("FACTORYID", oltFactoryId);
		jsonObject.put("SN", seriesCode);
		jsonObject.put("LOID", loId);
		ServiceRequest request = new ServiceRequest(jsonObject.toJSONObject(),
				"rms2MosService", "queryOntInfoByOltPon", new OntInfoCallback(this),context);
		request.execute();
	}

	@Override
	public void readIntent(Intent intent) {
	}

	@Override
	public void showDetail(HashMap<String, String> detailMap) {
		// Keys are read case-sensitively, for example "loId" and not "LOID".
		this.oltIp = detailMap.get("oltIp");
		this.loId = detailMap.get("loId");
		this.oltFactoryId = detailMap.get("oltFactoryId");
		this.seriesCode = detailMap.get("seriesCode");
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public void attachFragment(Fragment fragment) {
		// The activity is kept as the context for the query request, so showMessage must come
		// after this call.
		this.context = fragment.getActivity();
		this.fragment = fragment;
	}

	@Override
	public void restoreView(BaseView presenter) {
		super.restoreView(presenter);
		this.presenter =  (NmsInfoView) presenter;
	}
}
