/*
 * Tab screen under a title bar titled "TabView", whose left button is handled by
 * TabViewBackClickListener.
 */
package com.talrivex.framework.template;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talrivex.framework.R;
import com.talrivex.ui.view.TitleBarView;

/**
 * 模版演示功能: a tab page under a title bar whose left button goes back.
 */
public class TabViewFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_view_activity);
		TitleBarView titleBar = (TitleBarView) findViewById(R.id.title1);
		titleBar.setTitleBar("TabView", View.VISIBLE, View.GONE, View.GONE, false);
		titleBar.setLeftBtnClickListener(new TabViewBackClickListener(this));
	}
}
