/*
 * Shows one table row as label-value pairs. The header names in labelName and the row values in
 * labelValue are paired by index, and each pair becomes one LabelText4C in the layout.
 */
package com.talrivex.res.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.report.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;

/**
 * 表格数据显示详情
 * 
 */
public class TableDetailsActivity extends BaseActivity {
	/**
	 * 创建标签文本控件
	 */
	public LabelText4C initLabelText(String labelName, String labelValue) {
		LabelText4C view = new LabelText4C(this);
		view.setLabel(labelName);
		view.setValue(labelValue);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_details_activity);
		TitleBarView title = (TitleBarView) this
				.findViewById(R.id.table_details_title);

		title.setLeftBtnClickListener(new BackClickListener(this));
		title.setTitleRightButtonVisibility(View.GONE);
		title.setTitleText("详情");
		LinearLayout layout = (LinearLayout) findViewById(R.id.table_details_count);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras, the screen shows only its title.
		if (bundle != null) {
			ArrayList<String> labelNames = bundle.getStringArrayList("labelName");
			ArrayList<String> labelValues = bundle.getStringArrayList("labelValue");
			// The loop follows the name list, so the value list needs at least as many items.
			// Header [Area, Total] with row [North, 12] gives two lines.
			for (int i = 0; i < labelNames.size(); i++) {
				layout.addView(initLabelText(labelNames.get(i),labelValues.get(i)));
			}
		}
		layout.invalidate();
	}
}
