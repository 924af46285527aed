/*
 * Route query screen built on BaseMvpActivity: a ResCoverPresenter does the work, while this
 * activity supplies the layout and exposes the list and search text through SearchListView.
 * Activity results are forwarded to the presenter, and clicks on the search field, the search
 * button and list scrolling each go to their own listener class.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ResultListener;
import com.talrivex.res.check.device.ResCoverPresenter;
import com.talrivex.res.check.view.SearchListView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

/**
 * 路由查询
 */
public class RouteQueryActivity extends BaseMvpActivity<ResultListener>implements SearchListView
{
	/** 标题栏 */
	private TitleBarView mTitleView;
	/** 搜索框 */
	private EditSearchView mSearchView;
	/** ListView */
	private RmsListView mLv;

	@Override
	protected ResultListener createPresenter()
	{
		return new ResCoverPresenter();
	}

	@Override
	public View createView()
	{
		return getLayoutInflater().inflate(R.layout.route_query_activity, null);
	}

	@Override
	public RmsListView getListView()
	{
		return mLv;
	}

	@Override
	protected void initView()
	{
		mTitleView = (TitleBarView) findViewById(R.id.title);
		mTitleView.setTitleText("路由查询");

		mSearchView = (EditSearchView) findViewById(R.id.edit_search_view);
		mLv = (RmsListView) findViewById(R.id.lv);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the presenter after the base class has handled it.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents()
	{
		mTitleView.setLeftBtnClickListener(new RouteQueryBackClickListener(this));
		// The field takes no focus for typing; taps on it go to RouteQueryAddrClickListener.
		mSearchView.setEtFocusable(false);
		mSearchView.setEditOnClick(new RouteQueryAddrClickListener(this));
		mSearchView.setOnSearchClickListener(new RouteQueryRefreshClickListener(this));
		mLv.setScrollListener(new RouteQueryDialogCompleteListener(this));
	}
	
	@Override
	public void setSearchEditText(String text)
	{
		// Does nothing when called before initView has set mSearchView.
		if(mSearchView!=null){
			mSearchView.setText(text);
		}
	}
}
