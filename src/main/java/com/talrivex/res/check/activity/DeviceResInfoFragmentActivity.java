/*
 * Hosts device resource fragments in a UIFragmentActivity keyed by view ID "40001798". After the
 * parent has built the screen, it hides the title bar's right button, which still gets a
 * ResInfoFragmentBackListener.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.TitleBarView;

public class DeviceResInfoFragmentActivity extends UIFragmentActivity {

	@Override
	public String getViewID() {
		return "40001798";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TitleBarView tbv = (TitleBarView)findViewById(ValueConverter.toInt(40001801));
		//隐藏标题栏右边按钮
		tbv.setTitleRightButtonVisibility(View.GONE);
		tbv.getTitleRightButton().setOnClickListener(new ResInfoFragmentBackListener(this));
		
	}
}
