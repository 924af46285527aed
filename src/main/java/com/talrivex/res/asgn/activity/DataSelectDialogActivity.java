/*
 * Shows a titled list dialog of items passed in through the Intent and lets the user pick one.
 * createContentView copies the 'dataList' extra into items, keeps the keyNodeName and
 * valueNodeName extras in package fields, and builds a vertical layout holding a ListView driven
 * by DataSelectAdapter and DataSelectItemClickListener, both given this activity.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talrivex.ui.activity.DialogActivity;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DataSelectDialogActivity extends DialogActivity {
	private String dialogTitle = "";
	private final BaseAdapter adapter = new DataSelectAdapter(this);
	String keyNodeName2;
	String valueNodeName2;
	/**
	 * 列表数据项集合
	 */
	ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	private ArrayList dataList;

	private ListView listView;
	AdapterView.OnItemClickListener itemClickListener = new DataSelectItemClickListener(this);

	@Override
	public View createContentView() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// A null dataList leaves items empty; its elements are expected to be maps, since items
		// holds HashMap<String, Object>.
		dataList = (ArrayList) extras.getSerializable("dataList");
		if (dataList != null)
			
			items.addAll(dataList);
		keyNodeName2 = extras.getString("keyNodeName");
		valueNodeName2 = extras.getString("valueNodeName");
		dialogTitle = extras.getString("title");
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		ll.addView(listView);
		return ll;
	}

	@Override
	public void loadData() {
		// dialogTitle is assigned only in createContentView, so the passed title shows only if
		// that ran first.
		setTitle(StringUtil.toText(dialogTitle));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

}
