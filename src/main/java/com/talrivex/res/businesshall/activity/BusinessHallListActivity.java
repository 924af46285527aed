/*
 * Lists business halls passed in through the intent's "listData" extra as a list of Bundles. The
 * title bar has a back button and a right-hand text action labelled with the map string. Item
 * clicks go to a listener that receives this activity.
 */
package com.talrivex.res.businesshall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talrivex.res.businesshall.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;

public class BusinessHallListActivity extends BaseActivity {
	private ListView mListView;
	/**
	 * Cleared and then filled from the intent in onCreate, so it holds only the passed items.
	 */
	ArrayList<Bundle> mLstData = new ArrayList<Bundle>();
	private BusinessHallListAdapter mAdapter;
	
	/**
	 * Ten marker drawables, index 0 holding point_1 through index 9 holding point_10.
	 */
	int[] pointsDrawable = new int[] { R.drawable.point_1,
			R.drawable.point_2, R.drawable.point_3, R.drawable.point_4,
			R.drawable.point_5, R.drawable.point_6, R.drawable.point_7,
			R.drawable.point_8, R.drawable.point_9, R.drawable.point_10 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.business_hall_list_activity);
		
		final TitleBarView mTitleBarView = (TitleBarView) this
				.findViewById(R.id.title_business_hall_list);
		mTitleBarView.setTitleText("营业厅列表");
		mTitleBarView.setLeftBtnClickListener(new BusinessHallListBackClickListener(this));
		mTitleBarView.setTitleRightText("地图");
		mTitleBarView.setRightTvVisibility(View.VISIBLE);
		mTitleBarView.setRightTextClickListener(new BusinessHallListBackButtonListener(this));

		mLstData.clear();
		Bundle args = this.getIntent().getExtras();
		// A missing extras Bundle or a missing listData key leaves the list empty instead of
		// failing.
		if (args != null) {
			ArrayList<Bundle> items = args.getParcelableArrayList("listData");
			if (items != null)
				mLstData.addAll(items);
		}

		// The adapter is built from the activity itself, not from mLstData directly.
		mAdapter = new BusinessHallListAdapter(this);
		mListView = (ListView) this.findViewById(R.id.lv_business_hall_list);
		mListView.setAdapter(mAdapter);
		
		mListView.setOnItemClickListener(new BusinessHallListItemClickListener(this));
	}

}
