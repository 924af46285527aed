/*
 * Fragment-based page whose layout comes from view id "40004369" through getViewID. After the base
 * onCreate runs, the title bar found by id "40004387" has its right button hidden.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.TitleBarView;

public class CustomAndRouterFragmentActivity extends UIFragmentActivity{

	@Override
	public String getViewID() {
		return "40004369";
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBarView titleBar = (TitleBarView) getView().findViewById(ValueConverter.toInt("40004387"));
        titleBar.setTitleRightButtonVisibility(View.GONE);
		
	}
	
}
