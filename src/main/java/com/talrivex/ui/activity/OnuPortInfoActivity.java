/*
 * Drives the ONU port search screen through an MVP presenter. createPresenter makes a
 * PortInfoPresenter, and createView inflates the shared query layout. initView reads deviceId and
 * atomRsId and finds the title bar, search box and list. setEvents wires listeners that each
 * receive this activity, and it relies on initView having already looked up those views. As a
 * ListViewProvider, the activity exposes its list, adapter setter and footer state for other code
 * to drive.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.contract.ListViewProvider;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.InputPresenter;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.PortInfoPresenter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

public class OnuPortInfoActivity extends BaseMvpActivity implements
		ListViewProvider {

	private TitleBarView mTitleBarView;
	EditSearchView mEditSearchView;
	private RmsListView mListView;
	private ListViewProvider mView;
	InputPresenter mPresenter;
	private String deviceId;
	private String atomRsId;

	@Override
	protected Presenter createPresenter() {
		// Kept in mPresenter as well as returned, so the listeners built in setEvents can reach
		// the same presenter through this activity.
		mPresenter = new PortInfoPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		// The view is stored in the inherited mContentView and returned to the base class.
		mContentView = getLayoutInflater().inflate(R.layout.svo_query_acivity,
				null);
		return mContentView;
	}

	@Override
	protected void initView() {
		deviceId = getIntent().getStringExtra("deviceId");
		atomRsId = getIntent().getStringExtra("atomRsId");
		mTitleBarView = (TitleBarView) findViewById(R.id.title1);
		mTitleBarView.setTitleText("端口查询");
		mEditSearchView = (EditSearchView) findViewById(R.id.svo_qry_name);
		mListView = (RmsListView) findViewById(R.id.asgn_result_list);
	}

	@Override
	public void setEvents() {
		// These calls dereference views found in initView, so that method must run first or they
		// fail on null fields.
		mTitleBarView.setLeftBtnClickListener(new OnuPortBackClickListener(
				this));
		mEditSearchView.setOnClickListener(new OnuPortSearchClickListener(
				this));
		mListView.setOnItemClickListener(new OnuPortItemClickListener(this));
		mListView.setScrollListener(new OnuPortCompleteCallback(this));
	}

	@Override
	public ListView getListView() {
		return this.mListView;
	}

	/**
	 * Replaces the list's adapter outright; nothing here keeps a reference to it.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.mListView.setAdapter(adapter);
	}

	public void setFooterBarState(ListView4C.FooterBarState state) {
		this.mListView.setFooterBarState(state);
	}
}
