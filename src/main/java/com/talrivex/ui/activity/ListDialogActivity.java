/*
 * Shows a titled list dialog. onReadExtras parses the "data" extra into dataArray,
 * createContentView builds the list with a ListDialogAdapter and item listener, and loadData sets
 * the title from the "title" extra, defaulting to 资源选择.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.talrivex.ui.R;

public class ListDialogActivity extends DialogActivity {

	private ListDialogAdapter adapter;
	
	JSONArray dataArray = null;

	@Override
	public View createContentView() {
		View view = getLayoutInflater().inflate(R.layout.simple_list_layout,
				null);
		ListView listView = (ListView) view.findViewById(R.id.list_view);
		adapter = new ListDialogAdapter(ListDialogActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListDialogItemClickListener(this));
		adapter.notifyDataSetChanged();
		return view;
	}

	@Override
	protected void onReadExtras(Bundle extras) {
		// A missing data extra becomes an empty string before parsing.
		String data = extras.getString("data", "");
		dataArray = JSONArray.parseArray(data);
	}

	@Override
	public void loadData() {
		String title = getIntent().getExtras().getString("title", "资源选择");
		this.setTitle(title);
	}
}
