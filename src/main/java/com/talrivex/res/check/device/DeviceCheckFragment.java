/*
 * 设备核查 form page: initViews binds five dictionary spinners to click listeners, hides view 50000796
 * for 局端设备 and makes 50000870 required for some paramIds. Each listener opens a picker with
 * request code 615, and onActivityResult writes the returned extras back into the form by name.
 * setIds has to run before initViews and before any spinner tap, because both read paramId.
 * fillDefaults writes the device type pair from the fragment arguments, and fillExtendInfo applies
 * the same hide rule to bound data.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 设备核查fragment
 */
public class DeviceCheckFragment extends BaseCheckFragment {

	private String paramValue;
	/**
	 * Set by setIds; initViews and the spinner click listeners read it.
	 */
	String paramId;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result, such as a cancelled dialog, changes nothing.
		if (data != null) {
			// 字典查询返回
			Bundle bundle = data.getExtras();
			// Only the dictionary request codes are handled. Each extra's key is taken as a view
			// name and its string value becomes that view's value.
			if (615 == requestCode ||  616 == requestCode){
				Iterator<String> it = bundle.keySet().iterator();
				while (it.hasNext()) {
					String name = it.next();
					PageBuilder.setValueByName(this.view.getView(), name, bundle.getString(name));
				}
			}
		}

	}

	@Override
	public void onAttachContext(Context arg0) {
	}

	@Override
	public void attachFragment(Fragment arg0) {
	}

	@Override
	public void fillExtendInfo(JSONObject arg0) {
		// deviceType "2" hides view 50000796 when bound data arrives. initViews does the same from
		// the launching intent, so either source can hide it.
		if ("2".equalsIgnoreCase(arg0.getString("deviceType"))) // 局端设备
		{
			View deviceTypeView = this.view.getView().findViewById(new Integer(50000796));
			// The view is hidden only when it is currently VISIBLE, so an INVISIBLE view keeps its
			// state.
			if (deviceTypeView != null && deviceTypeView.getVisibility() == View.VISIBLE) {
				deviceTypeView.setVisibility(View.GONE);
			}
		}
		// The hide runs before super.fillExtendInfo, so the data is bound only after the view is
		// already gone.
		super.fillExtendInfo(arg0);
	}

	@Override
	protected void putExtra(String key, String value) {
		// Stores the value in the params map shared with the base class.
		params.put(key, value);
	}

	@Override
	public void setIds(String id, String value) {
		paramId = id;
		paramValue = value;
	}

	/**
	 * 此页面所有view
	 */
	@Override
	public ArrayList<View> getViews() {
		// Holds only the view 50000869, the same view initViews binds to DeviceTypeClickListener.
		ArrayList<View> views = new ArrayList<View>();
		views.add(this.view.getView().findViewById(
				ValueConverter.toInt("50000869")));
		return views;
	}

	//设置下拉框点击事件
	@Override
	protected void initViews() {
		View view = this.view.getView();

		// Each spinner is optional: a missing id just leaves that spinner without a listener.
		SpinnerSelectView networkType = (SpinnerSelectView) view.findViewById(new Integer(50000797));

		if (networkType != null) {
			networkType.setOnClickListener(new NetworkClickListener(this, networkType));
		}

		SpinnerSelectView businessType = (SpinnerSelectView) view.findViewById(new Integer(50000798));
		if (businessType != null) {
			businessType.setOnClickListener(new BusinessTypeClickListener(this, businessType));
		}

		SpinnerSelectView networkAttr = (SpinnerSelectView) view.findViewById(new Integer(50000851));
		if (networkAttr != null) {
			networkAttr.setOnClickListener(new NetworkAttrClickListener(this, networkAttr));
		}

		SpinnerSelectView resSpecType = (SpinnerSelectView) view.findViewById(new Integer(50000869));
		if (resSpecType != null) {
			resSpecType.setOnClickListener(new DeviceTypeClickListener(this, resSpecType));
		}

		SpinnerSelectView priority = (SpinnerSelectView) view.findViewById(new Integer(50000871));
		if (priority != null) {
			priority.setOnClickListener(new PriorityClickListener(this, priority));
		}

		//修改局端设备时，隐藏设备类型
		Intent intent = this.fragment.getActivity().getIntent();
		// Reads the launching activity's extras, not the fragment arguments that fillDefaults
		// uses.
		Bundle params = intent.getExtras();
		View deviceTypeView;
		if ("2".equalsIgnoreCase(params.getString("deviceType")))//局端设备
		{
			deviceTypeView  = this.view.getView().findViewById(new Integer(50000796));
			if (deviceTypeView != null && deviceTypeView.getVisibility() == View.VISIBLE)
			{
				deviceTypeView.setVisibility(View.GONE);
			}
		}

		// Only these three paramId values make field 50000870 required. For example, "201402" sets
		// it required, while any other id leaves it as laid out.
		if("201401".equalsIgnoreCase(paramId) || "201402".equalsIgnoreCase(paramId) || "201603".equalsIgnoreCase(paramId)){
			View containNum = view.findViewById(new Integer(50000870));
			// The instanceof check guards the cast, because a view with that id that is not an
			// EditLabelText is left alone.
			if(containNum != null && containNum instanceof EditLabelText){
				((EditLabelText)containNum).setRequired(true);
			}
		}
	}



	@Override
	public Msg getMsg() {
		// Validation messages come from PageBuilder scanning the whole root view.
		return PageBuilder.findMessage(this.view.getView());
	}

	@Override
	public void onResume() {

	}

	/**
	 * 根据设备类型填字段
	 */
	@Override
	protected void fillDefaults() {

		HashMap hashMap = new HashMap();
		// Any deviceType other than "2", including a missing one, falls into the else branch and
		// is filled as 客户端设备 with code "1".
		if ("2".equalsIgnoreCase(arguments.getString("deviceType")))//局端设备
		{
			hashMap.put("deviceTypeName", "局端设备");
			hashMap.put("deviceType", "2");
		}
		else
		{
			hashMap.put("deviceTypeName", "客户端设备");
			hashMap.put("deviceType", "1");
		}

		if (hashMap != null)
		{
			View view = this.view.getView();
			// Both keys are written into the form by name, so the page needs fields named
			// deviceTypeName and deviceType for the values to show.
			PageBuilder.fillFromStringMap(view, hashMap, 0);
		}
	}
}
