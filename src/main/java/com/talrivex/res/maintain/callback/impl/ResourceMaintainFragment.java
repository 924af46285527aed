/*
 * Presenter that hands query results to an ArrangeView. bindView stores the view, and showResult
 * passes each parameter map on to the view's showInfo. The other overrides are empty or return
 * null.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.res.maintain.callback.ArrangeView;
import com.talrivex.res.maintain.callback.QueryCallback;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

import java.util.HashMap;

public class ResourceMaintainFragment extends BasePresenter implements QueryCallback{
	private ArrangeView presenter;
	public ResourceMaintainFragment() {}
	@Override
	public void bindView(ArrangeView presenter) {
		this.presenter = presenter;		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	@Override
	public void attachActivity(Activity activity) {
		
	}
	@Override
	public void onAttachContext(Context context) {
		
	}

	@Override
	public void showResult(HashMap<String, String> params) {
		// bindView must run first; otherwise presenter is null and this throws
		// NullPointerException.
		presenter.showInfo(params);
	}
	@Override
	public Msg getMsg() {
		return null;
	}
	@Override
	protected void putExtra(String key, String value) {
	}
	@Override
	public void attachFragment(Fragment fragment) {

	}
}
