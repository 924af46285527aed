/*
 * Shows a titled list screen for cover-address results, with a back button and no right-hand title
 * button. onCreate inflates the layout, copies the "addr_info" list from the intent extras into
 * listData, builds the title bar and list adapter, and then tells the adapter its data changed.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talrivex.res.check.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoverAddrDialogActivity extends BaseActivity {
	private TitleBarView titleBarView;
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
	private ListView listView;
	private CoverAddrListAdapter mAdapter;
	String addr_name;
	String addr_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover_addr_dialog);
		// initData must run before the adapter exists, and notifyDataSetChanged must run after
		// initView, because mAdapter is null until initView creates it.
		initData();
		initView();
		mAdapter.notifyDataSetChanged();
	}

	private void initView() {
		titleBarView = (TitleBarView) findViewById(R.id.title_cover);
		titleBarView.setTitleText("覆盖地址查询");
		titleBarView.setLeftBtnClickListener(new CoverAddrBackClickListener(this));
		titleBarView.setTitleRightButtonVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.ls_info);
		mAdapter = new CoverAddrListAdapter(this);
		listView.setAdapter(mAdapter);
	}

	public void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Unchecked cast: the intent must carry extras, and "addr_info" must be a serialized
		// ArrayList of maps.
		listData = (ArrayList<Map<String, Object>>) bundle
				.getSerializable("addr_info");
	}

}
