/*
 * Main report menu, built entirely in code: a title bar above a ListView of four report names. The
 * list is backed by ReportAdapter over the items list. Tapping a row goes to
 * ReportItemClickListener, and the title bar's left button goes to ReportBackClickListener.
 */
package com.talrivex.res.report.report.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talrivex.res.report.R;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;

public class ReportActivity extends Activity {
	TitleBarView titleBar;
	ReportAdapter adapter;
	ListView listView;
	/**
	 * The order of the menu labels sets each row's position in the list.
	 */
	final ArrayList<String> items = new ArrayList<String>();
	/**
	 * The field initializer runs at construction, before onCreate, so the listener receives the
	 * activity before its views exist.
	 */
	AdapterView.OnItemClickListener itemClickListener =  new ReportItemClickListener(this);

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		titleBar = new TitleBarView(this);
		titleBar.setTitleBar("统计报表");
		titleBar.setTitleRightButtonVisibility(View.GONE);
		titleBar.getTitleLeftButton().setOnClickListener(new ReportBackClickListener(this));
		
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(R.drawable.background);
		// setBackgroundColor replaces the drawable set just above, so the layout ends up plain
		// white.
		layout.setBackgroundColor(Color.WHITE);
		setContentView(layout);
		adapter = new ReportAdapter(this);

		listView = new ListView(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(itemClickListener);
		
		layout.addView(titleBar);
		layout.addView(listView);
		
		// Items are added after the adapter is attached, so the notifyDataSetChanged call in
		// loadItems is what makes the rows appear.
		loadItems();
	}
	
	private void loadItems() {
		items.add("光缆资源");
		items.add("光接入设备");
		items.add("清查任务");
		items.add("核查任务");
		adapter.notifyDataSetChanged();
	}
}
