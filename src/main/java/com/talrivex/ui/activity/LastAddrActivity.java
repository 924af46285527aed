/*
 * Shows the last-level address list with a search box and drives it through a UnitListPresenter.
 * createView inflates the layout, and initView looks up the title bar, list and search views.
 * setEvents wires the back button, the list's load-more footer, its load-complete callback and the
 * search listener, so setEvents needs the fields initView assigns.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.SelectPresenter;
import com.talrivex.ui.presenter.impl.UnitListPresenter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.ListViewHost;
import com.talrivex.ui.view.TitleBarView;

public class LastAddrActivity extends BaseMvpActivity implements ListViewHost{

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.last_addr_activity, null);
	}

	private ListView4C mListView;

	SelectPresenter mPresenter;

	EditSearchView mSearchView;
	
	private TitleBarView mTitle;

	@Override
	public ListView4C getListView() {
		return mListView;
	}

	/**
	 * Keeps the presenter as mPresenter so activity results can be forwarded to it.
	 */
	@Override
	protected Presenter createPresenter() {
		mPresenter = new UnitListPresenter();
		return mPresenter;
	}

	@Override
	protected void initView() {
		this.mTitle = (TitleBarView) findViewById(R.id.title);
		this.mTitle.setTitleText("末级地址");
		this.mListView = (ListView4C) findViewById(R.id.addr_list_manager);
		this.mSearchView = (EditSearchView) findViewById(R.id.search);
	}

	@Override
	public void setEvents() {
		mTitle.setLeftBtnClickListener(new LastAddrBackListener(this));
		this.mListView.setFootView();		// 为地址列表设置加载更多
		this.mListView.setLoadDataComplete(new LastAddrCallback(this));
		this.mSearchView.setOnSearchClickListener(new LastAddrSearchListener(this));
	}

	/**
	 * Results go to the presenter after the base handling; mPresenter is null until
	 * createPresenter has run.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

}
