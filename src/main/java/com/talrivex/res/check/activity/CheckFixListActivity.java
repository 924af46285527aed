/*
 * A patrol-log list screen built on the base MVP activity: a title, a footer with an entry button,
 * and a list the presenter fills through the ListView4CHost callback. initView fills the view
 * fields, and setEvents then dereferences them to attach listeners, so it must run after initView.
 * Activity results are passed on to the presenter.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ItemClickListener;
import com.talrivex.res.check.device.PatrolLogListPresenter;
import com.talrivex.res.check.view.ListView4CHost;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

public class CheckFixListActivity extends BaseMvpActivity implements ListView4CHost {

	private ListView4C mListView;

	private TitleBarView mTitle;

	private PageFooterBar4Text FooterView;

	/**
	 * Typed as ItemClickListener but holds a PatrolLogListPresenter. onActivityResult dereferences
	 * it, so createPresenter must have run first.
	 */
	ItemClickListener mPresenter;

	@Override
	protected Presenter createPresenter(){
		// Lazy creation means repeated calls return the same presenter instance.
		if(mPresenter==null) {
			mPresenter = new PatrolLogListPresenter();
		}
		return mPresenter;
	}
	
	@Override
	public View createView() {
		View mView = getLayoutInflater().inflate(R.layout.check_fix_list_activity, null);
		return mView;
	}

	@Override
	public ListView getListView4C() {
		return mListView;
	}

	@Override
	protected void initView() {
		getIntent().getExtras();
		/** 导航栏 */
		mTitle = (TitleBarView) mContentView.findViewById(R.id.title);
		mTitle.setTitleText("巡维管理");
		/** 底部按钮栏 */
		if (FooterView == null) {
			FooterView = new PageFooterBar4Text(this);
			LinearLayout mFoot = (LinearLayout) mContentView.findViewById(R.id.foot);
			mFoot.addView(FooterView);
		}

		mListView = (ListView4C) mContentView.findViewById(R.id.list_view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents() {
		mTitle.setLeftBtnClickListener(new CheckFixListBackListener(this));

		FooterView.setMiddleText("巡维录入", new CheckFixListClickListener(this), true);

		mListView.setFootView();
		
		mListView.setLoadDataComplete(new CheckFixListRefreshListener(this));

		mListView.setOnItemClickListener(new CheckFixListItemClickListener(this));
	}

}
