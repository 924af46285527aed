/*
 * Shows a JSON record in the number_info_fragment layout. onCreateView fills the newly inflated
 * view when jsonData is already set, and refreshData stores new data through the base class and
 * then fills that same view again.
 */
package com.talrivex.res.maintain.activity.hb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.R;
import com.talrivex.ui.activity.BaseFragment;

public class NumberInfoFragment extends BaseFragment {

	private View view = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.number_info_fragment, null);
		if (jsonData != null)
		{
			setValues(view, jsonData);
		}
		return view;
	}
	
	@Override
	public void refreshData(JSONObject jsonData)
	{
		super.refreshData(jsonData);
		setValues(view, jsonData);
	}
	
}
