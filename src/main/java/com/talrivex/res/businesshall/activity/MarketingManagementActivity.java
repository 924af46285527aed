/*
 * Shows a searchable, paged list of campaigns whose kind depends on how the screen was started: an
 * intent action of rms_res_marketing sets type 1 and rms_res_fryshop sets type 2, and the type
 * picks the title and goes into both query requests. The list, search box and footer are wired to
 * Marketing listener classes that are given this activity, whose package-private fields hold the
 * list and paging state. Queries and deletes go to rms2MosService as campaignQuery and
 * campaignDelete requests. onCreate must set type before initViews, since the title is chosen from
 * it.
 */
package com.talrivex.res.businesshall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.businesshall.R;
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

public class MarketingManagementActivity extends Activity {
	ListView4C listView;
	MarketingListAdapter adapter;
	ArrayList<HashMap<String, String>> lstData = new ArrayList<HashMap<String, String>>();
	String queryName = "";
	/**
	 * Incremented just before each query is built, so it holds the number of the page last
	 * requested; from 0 the next request asks for page 1.
	 */
	int pageNo = 0;
	int pageSize = 10;
	int count = 0;
	private String action = "";
	/**
	 * Stays empty when the action matches neither name, which leaves the title unset and sends an
	 * empty type in queries.
	 */
	String type = "";

	private void initViews() {
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_business_hall_manage);
		if ("1".equalsIgnoreCase(type)) {
			titleBarView.setTitleText("营销活动");
		} else if ("2".equalsIgnoreCase(type)) {
			titleBarView.setTitleText("炒店管理");
		}
		titleBarView
				.setLeftBtnClickListener(new MarketingBackClickListener(this));
		LinearLayout searchLayout = (LinearLayout) findViewById(R.id.layout_search_business_hall_manage);
		EditSearchView4C searchView = new EditSearchView4C(this);
		searchLayout.addView(searchView);
		searchView.setOnSearchClickListener(new MarketingSearchClickListener(
				this, searchView));
		listView = (ListView4C) findViewById(R.id.lv_business_hall_manage);
		listView.setFootView();
		listView.setFooterBarState(FooterBarState.GONE_STATE);
		MarketingSwipeMenuCreator deleteMenuCreator = new MarketingSwipeMenuCreator(
				this);
		listView.setMenuCreator(deleteMenuCreator);
		listView.setOnMenuItemClickListener(new MarketingMenuItemClickListener(
				this));
		adapter = new MarketingListAdapter(this);
		listView.setAdapter(adapter);
		listView.setLoadDataComplete(new MarketingLoadMoreListener(this));
		listView.setOnItemClickListener(new MarketingItemClickListener(this));
		ViewGroup footView = (ViewGroup) findViewById(R.id.foot_view_business_hall_manage);
		PageFooterBar4Text footerBar = new PageFooterBar4Text(this);
		// The footer bar fills the foot view in both directions.
		LinearLayout.LayoutParams dparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		footerBar.setLayoutParams(dparams);
		footerBar.setMiddleText("活动录入", new MarketingAddClickListener(this),true);
		footView.addView(footerBar);
	}

	/**
	 * Asks the server to delete the campaign at this list position. The position must be inside
	 * lstData, and it is handed to the callback so that callback can act on the same row.
	 */
	final void deleteCampaign(final int position) {
		HashMap<String, String> item = lstData.get(position);
		// A null entry at that position sends nothing; otherwise only the row's id field is sent,
		// nested as CampaignDeleteReq.campaign.id.
		if (item != null) {
			JsonMap reqData = JsonMap
					.create()
					.put("CampaignDeleteReq",
							JsonMap.create().put(
									"campaign",
									JsonMap.create()
											.put("id",
													(String) item
															.get("id"))));
			ServiceRequest serviceRequest = new ServiceRequest(
					JSONObject.parseObject(reqData.toString()),
					"rms2MosService", "campaignDelete",
					new MarketingDeleteCallback(this, position), this);
			serviceRequest.execute();
		}
	}

	/**
	 * 刷新数据
	 */
	final void queryCampaigns() {
		// Builds the same request as queryCampaignList; the two differ only in the callback, here
		// MarketingReloadCallback.
		JsonMap reqData = JsonMap
				.create()
				.put("CampaignQueryReq",
						JsonMap.create()
								.put("campaign",
										JsonMap.create()
												.put("type", type)
												.put("name", queryName)
												.put("localNetId",
														SysUser.getLocalNetId())
												.put("areaId",
														SysUser.getAreaId()))
								.put("pageInfo",
										JsonMap.create()
												.put("pageNo", ++pageNo)
												.put("pageSum", 0)
												.put("rowCount", 0)
												.put("pageSize", pageSize)));
		ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(reqData.toString()),
				"rms2MosService", "campaignQuery", new MarketingReloadCallback(this), this);
		serviceRequest.execute();
	}

	/**
	 * 加载数据
	 */
	final void queryCampaignList() {
		// pageSum and rowCount are sent as 0 and pageSize as 10 unless it is changed; the ++pageNo
		// inside the builder advances the page even if the request later fails.
		JsonMap reqData = JsonMap
				.create()
				.put("CampaignQueryReq",
						JsonMap.create()
								.put("campaign",
										JsonMap.create()
												.put("type", type)
												.put("name", queryName)
												.put("localNetId",
														SysUser.getLocalNetId())
												.put("areaId",
														SysUser.getAreaId()))
								.put("pageInfo",
										JsonMap.create()
												.put("pageNo", ++pageNo)
												.put("pageSum", 0)
												.put("rowCount", 0)
												.put("pageSize", pageSize)));
		ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(reqData.toString()),
				"rms2MosService", "campaignQuery", new MarketingListCallback(this), this);
		serviceRequest.execute();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 999 is handled and the result code is not checked, so any return from
		// that screen reloads; type 2 reloads through queryCampaigns, every other type through
		// queryCampaignList.
		if (999 == requestCode) {
			// Resetting pageNo to 0 and emptying lstData first makes the reload ask for page 1.
			pageNo = 0;
			lstData.clear();
			if ("2".equalsIgnoreCase(type)) {
				queryCampaigns();
			} else {
				queryCampaignList();
			}

		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		action = this.getIntent().getAction();
		// A null action fails both tests, since equalsIgnoreCase returns false for null, so type
		// stays empty.
		if ("rms_res_marketing".equalsIgnoreCase(action)) {
			type = "1";
		} else if ("rms_res_fryshop".equalsIgnoreCase(action)) {
			type = "2";
		}
		setContentView(R.layout.business_hall_manage_activity);
		initViews();
	}
}
