/*
 * Pages through business halls from a remote service. The user can search by name, delete a hall
 * from its swipe menu, and use footer buttons for adding a hall and for nearby halls. Requests are
 * built as nested JsonMap trees with staff details from SysUser, reparsed into fastjson objects
 * and sent with ServiceRequest; the callbacks receive this activity, and delete callbacks also
 * receive the row index. mPageNo, mLstData and mName4Query are package-visible state that the
 * listeners and callbacks can use. A result with request code 999 restarts the query from the
 * first page.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.businesshall.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.EditSearchView4C;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessHallManageActivity extends BaseActivity {
	ListView4C mListView;
	BusinessHallManageAdapter mAdapter;
	ArrayList<HashMap<String, String>> mLstData = new ArrayList<HashMap<String, String>>();
	/**
	 * Name filter sent with every query; the empty default puts an empty name in the request.
	 */
	String mName4Query = "";
	/**
	 * Last page number requested; queryBusinessHall pre-increments it, so a value of 0 makes the
	 * next request ask for page 1.
	 */
	int mPageNo = 0;
	int mPageSize = 10;
	int mCount = 0;

	/**
	 * idx indexes mLstData, and only that row's id plus the current staff fields go into the
	 * request. The same idx is handed to the delete callback, so it refers to the row as it stood
	 * when the delete was sent.
	 */
	final void deleteBusinessHall(final int idx) {
		final HashMap<String, String> data = mLstData.get(idx);
		if (data != null) {
			final JsonMap delReq = JsonMap.create().put(
					"BusinessHallDeleteReq",
					JsonMap.create()
							.put("businessHall",
									JsonMap.create()
											.put("id", data.get("id")))
							.put("staffInfoForJson",
									JsonMap.create()
											.put("localNetId",
													SysUser.getLocalNetId())
											.put("areaId", SysUser.getAreaId())
											.put("staffId", SysUser.getStaffId())
											.put("staffName", SysUser.getName())));
			// The JsonMap tree is serialized to text and parsed back, so ServiceRequest receives a
			// fastjson JSONObject.
			final JSONObject json = JSONObject.parseObject(delReq.toString());

			ServiceRequest sr = new ServiceRequest(json, "rms2MosService",
					"businessHallDelete", new BusinessHallDeleteCallback(this, idx), this);
			sr.execute();
		}
	}

	private void initView() {
		// title bar
		final TitleBarView mTitleBarView = (TitleBarView) this
				.findViewById(R.id.title_business_hall_manage);
		mTitleBarView.setTitleText(getResources().getString(
				R.string.business_hall_manage_title));
		mTitleBarView
				.setLeftBtnClickListener(new BusinessHallManageBackClickListener(this));

		// search header
		LinearLayout mLayoutSearch = (LinearLayout) this
				.findViewById(R.id.layout_search_business_hall_manage);
		final EditSearchView4C mSearchView = new EditSearchView4C(this);
		mLayoutSearch.addView(mSearchView);
		mSearchView.setOnSearchClickListener(new BusinessHallSearchClickListener(
				this, mSearchView));
		mListView = (ListView4C) this
				.findViewById(R.id.lv_business_hall_manage);
		// footer view
		mListView.setFootView();
		// The load-more footer starts hidden before any page has been loaded.
		mListView.setFooterBarState(FooterBarState.GONE_STATE);
		BusinessHallDeleteMenuCreator menuCreator = new BusinessHallDeleteMenuCreator(
				this);
		mListView.setMenuCreator(menuCreator);
		mListView
				.setOnMenuItemClickListener(new BusinessHallMenuItemClickListener(
						this));
		// list
		mAdapter = new BusinessHallManageAdapter(this);
		mListView.setAdapter(mAdapter);
		// Load-more completion is routed to a listener that holds this activity.
		mListView.setLoadDataComplete(new BusinessHallLoadMoreListener(this));

		mListView.setOnItemClickListener(new BusinessHallManageItemClickListener(
				this));
		// bottom foot view
		ViewGroup mFootView = (ViewGroup) this
				.findViewById(R.id.foot_view_business_hall_manage);
		// The footer bar is built in code and stretched to fill the container taken from the
		// layout.
		PageFooterBar4Text mFooterBar = new PageFooterBar4Text(this);
		mFooterBar.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mFooterBar.setLeftText("录入营业厅",
				new BusinessHallAddClickListener(this), true);
		mFooterBar.setRightText("附近营业厅",
				new BusinessHallArcgisClickListener(this), true);
		mFootView.addView(mFooterBar);
	}

	/**
	 * Requests the next page; pageNo is ++mPageNo, so calls after a reset ask for pages 1, 2, 3
	 * and so on, each of mPageSize rows. pageSum and rowCount are always sent as 0, and the name
	 * filter comes from mName4Query at call time.
	 */
	final void queryBusinessHall() {
		final JsonMap queryReq = JsonMap
				.create()
				.put("BusinessHallQueryReq",
						JsonMap.create()
								.put("businessHall",
										JsonMap.create()
												.put("localNetId",
														SysUser.getLocalNetId())
												.put("areaId",
														SysUser.getAreaId())
												.put("name", mName4Query))
								.put("staffInfoForJson",
										JsonMap.create()
												.put("localNetId",
														SysUser.getLocalNetId())
												.put("areaId",
														SysUser.getAreaId())
												.put("staffId",
														SysUser.getStaffId())
												.put("staffName",
														SysUser.getName()))
								.put("pageInfo",
										JsonMap.create().put("pageNo", ++mPageNo)
												.put("pageSum", 0)
												.put("rowCount", 0)
												.put("pageSize", mPageSize)));
		final JSONObject json = JSONObject.parseObject(queryReq.toString());
		ServiceRequest sr = new ServiceRequest(json, "rms2MosService",
				"businessHallQuery", new BusinessHallQueryCallback(this), this);
		sr.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 从第一页重新查询
		if (999 == requestCode) {
			mPageNo = 0;
			mLstData.clear();
			queryBusinessHall();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initView, because every findViewById call there depends on
		// it.
		this.setContentView(R.layout.business_hall_manage_activity);

		initView();
	}

}
