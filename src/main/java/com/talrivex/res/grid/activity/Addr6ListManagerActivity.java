/*
 * Search screen for residential areas. It combines a search box with a list of results and a
 * suggestion popup that hangs below the box. The popup is created, shown and hidden by calls made
 * through the AddrPopupView interface. initView reads system configuration to decide whether
 * index-backed search is on, and setEvents uses that flag to choose which search and load
 * listeners to wire up. Activity results are passed on to the presenter.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.AddressAssociateAdapter;
import com.talrivex.res.grid.presenter.CustomerView;
import com.talrivex.res.grid.presenter.impl.AddrSelectPresenter;
import com.talrivex.res.grid.view.AddrPopupView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysConfig;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;

import java.util.Timer;

/**
 * 小区资源查询页面
 */
public class Addr6ListManagerActivity extends BaseMvpActivity implements AddrPopupView{

	/**
	 * List inside the suggestion popup; it exists only after initPopWindow has run.
	 */
	private ListView associateListView;
	private TitleBarView mTitleBarView;
	CustomerView mPresenter;
	private ListView4C mListView;
	QrScanSearchView mEditSearchView;
	/**
	 * Stays null until initPopWindow runs; isPopWindowAlive reports whether that has happened.
	 */
	PopupWindow associatePopWindow;
	private View mContentView;
	/**
	 * Set from config in initView before setEvents reads it. The initial true is always
	 * overwritten.
	 */
	private boolean isQueryIndex = true;
	private final String SYS_CONFIG_ID = "281";// 是否含查询索引的配置ID
	String keyName;
	
	@Override
	protected Presenter createPresenter() {
		mPresenter = new AddrSelectPresenter();
		return mPresenter;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All results go to the presenter, including results from scan requests.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View createView() {
		mContentView = getLayoutInflater().inflate(R.layout.activity_addr6_list_manager, null);
		return mContentView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs the task once, one second after creation, on the Timer's own background thread
		// rather than the UI thread.
		new Timer().schedule(new Addr6ListManagerKeyboardTask(this),
                1000);
	}

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.addr6_list_manager_activity_title);
		mTitleBarView.setTitleText("小区管理");
		mListView = (ListView4C) findViewById(R.id.addr6_list_manager_list);
		mListView.setFootView();
		mEditSearchView = (QrScanSearchView) findViewById(R.id.addr6_list_manager_search);
		// Only the exact string "Y" turns index search on. A missing value, "y" or "N" all give
		// false.
		if("Y".equals(SysConfig.getValue(SYS_CONFIG_ID))) {
			isQueryIndex = true;
		} else {
			isQueryIndex = false;
		}
	}
	

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new Addr6ListManagerBackClickListener(this));
		mTitleBarView.setTitleRightText("地图");
		mTitleBarView.setRightTvVisibility(View.VISIBLE);
		mTitleBarView.setRightTextClickListener(new Addr6ListManagerLocationClickListener(this));
		// Index mode adds suggestion-driven text watching and a refresh listener. Otherwise only
		// explicit queries and a reload listener are used.
		if(isQueryIndex) {
			mEditSearchView.setOnSearchClickListener(new Addr6ListManagerSearchClickListener(this));
			mEditSearchView.setTextChangedListener(new Addr6ListManagerTextChangeListener(this));
			mListView.setLoadDataComplete(new Addr6ListManagerRefreshListener(this));
		} else {
			mEditSearchView.setOnSearchClickListener(new Addr6ListManagerQueryClickListener(this));
			mListView.setLoadDataComplete(new Addr6ListManagerReloadListener(this));
		}
		mEditSearchView.setOnScanClickListener(new Addr6ListManagerScanClickListener(this));
		mListView.setOnItemClickListener(new Addr6ListManagerItemClickListener(this));
	}

	@Override
	public boolean isPopWindowAlive() {
		return associatePopWindow != null;
	}

	/**
	 * Callers must check isPopWindowAlive first, because the popup is null until initPopWindow
	 * runs.
	 */
	@Override
	public boolean isPopWindowShowing() {
		return associatePopWindow.isShowing();
	}

	@Override
	public void initPopWindow(AddressAssociateAdapter adapter) {
		associateListView = new ListView(this);
		associateListView.setBackground(getResources().getDrawable(R.drawable.border_gray));
		associateListView.setDivider(getResources().getDrawable(R.drawable.border_gray));
		associateListView.setDividerHeight(ViewUtils.dpToPx(
				getApplicationContext(), 1));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// These margins are raw pixels, not dp.
		params.setMargins(10, 0, 10, 0);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		associateListView.setLayoutParams(params);
		associateListView.setAdapter(adapter);
		associateListView.setOnItemClickListener(new Addr6ListManagerKeyItemClickListener(this));
		// Width is the search box's measured width minus 22dp, and height is three fifths of that
		// measured width. Example: with a 1000px box at density 2, the popup is 956px wide and
		// 600px high. The box must already be measured.
		associatePopWindow = new PopupWindow(associateListView,mEditSearchView.getMeasuredWidth() - ViewUtils.dpToPx(
				getApplicationContext(), 22),mEditSearchView.getMeasuredWidth()*3/5);
		// Lets the soft keyboard stay usable while the popup is open over the search box.
		associatePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);		
	}

	@Override
	public void showPopWindow() {
		// Anchors the popup under the search box, 10dp to the right and 2px up, centred
		// horizontally.
		associatePopWindow.showAsDropDown(mEditSearchView,
				ViewUtils.dpToPx(getApplicationContext(), 10), -2, Gravity.CENTER_HORIZONTAL);
	}
	
	@Override
	public void hidePopWindow() {
		associatePopWindow.dismiss();
	}

	@Override
	public ListView4C getAddrListView() {
		return mListView;
	}
}
