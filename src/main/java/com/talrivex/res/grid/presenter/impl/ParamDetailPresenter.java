/*
 * Shows the launch arguments on a DataRefreshView. readIntent copies every Bundle entry into
 * detailParams, and attachView hands that map to the view's refresh; no network request is made.
 * readIntent must run before attachView, because the map is passed to the view only at attach time
 * and later changes are not pushed.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talrivex.res.grid.presenter.AdapterMarker;
import com.talrivex.res.grid.view.DataRefreshView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

import java.util.HashMap;

/**
 * 将传入参数展示到视图
 *
 */
public class ParamDetailPresenter extends BasePresenter implements AdapterMarker {
	
	private Activity activity;
	private HashMap<String, Object> detailParams = new HashMap<String, Object>();
	private DataRefreshView view;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void attachActivity(Activity activity) {
		// Only the activity reference is kept here; attachFragment sets the same field from the
		// fragment's host activity.
		this.activity = activity;
	}

	@Override
	public void onAttachContext(Context activity) {

	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		Bundle bundle = this.arguments;
		if(bundle != null){
			for (String key : bundle.keySet()) {
				// Values keep their Bundle types, since the map holds Object.
				detailParams.put(key, bundle.get(key));
			}
		}
	}

	@Override
	public void attachFragment(Fragment fragment) {
		this.activity = fragment.getActivity();
	}

	@Override
	public void attachView(BaseView v) {
		view = (DataRefreshView)v;
		// An empty argument set skips refresh, leaving the view in its initial state.
		if(detailParams != null && detailParams.size() > 0){
			view.refresh(detailParams);
		}
	}

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
