/*
 * A check page fragment with little logic of its own. putExtra stores values in the inherited
 * params map, setIds keeps the resource ids, getMsg collects the page message from the root view
 * through PageBuilder, and fillDefaults fills the page from an empty map.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.entity.Msg;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteDefaultFragment extends BaseCheckFragment {
	private String resId;
	private String resSpecId;

	@Override
	public void attachFragment(Fragment fragment) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			data.getExtras();
		}
	}

	@Override
	public void onAttachContext(Context context) {
	}

	@Override
	public void fillExtendInfo(JSONObject data) {
		super.fillExtendInfo(data);
	}

	@Override
	protected void putExtra(String key, String value) {
		params.put(key, value);
	}

	@Override
	public void setIds(String resId, String resSpecId) {
		this.resId = resId;
		this.resSpecId = resSpecId;
	}

	@Override
	public ArrayList<View> getViews() {
		// A new empty list is returned on each call, so this page supplies no views.
		return new ArrayList<View>();
	}

	@Override
	protected void initViews() {
		// 获取界面属性
		View view = this.view.getView();
	}

	@Override
	public Msg getMsg() {
		// 获取界面属性
		View view = this.view.getView();

		return PageBuilder.findMessage(view);
	}

	@Override
	public void onResume() {
	}

	@Override
	protected void fillDefaults() {

		HashMap<String, String> op = new HashMap<String, String>();
		if (op != null) {

			View view = this.view.getView();
			// op is empty, so no field receives a value from it.
			PageBuilder.fillFromStringMap(view, op, 0);
		}
	}
}
