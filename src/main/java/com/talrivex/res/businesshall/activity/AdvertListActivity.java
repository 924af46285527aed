/*
 * Shows a searchable advert list with swipe menus and load-more paging, and leaves the data work
 * to a list presenter. createPresenter must run before initView, which hands that presenter the
 * list adapter and the search view. setEvents then attaches listeners that each receive this
 * activity, for search, item clicks, swipe-menu actions, load completion and the footer button.
 * Activity results are forwarded to the presenter, and modifyListViewFooter lets outside code
 * change the state of the list's loading footer.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.businesshall.R;
import com.talrivex.res.businesshall.View.AdvertListView;
import com.talrivex.res.businesshall.adapter.AdvertInfoAdapter;
import com.talrivex.res.businesshall.advert.presenter.AdvertListPresenter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

/**
 * 获取广告列表信息的Activity
 * 
 */
public class AdvertListActivity extends BaseMvpActivity implements
		AdvertListView {

	// header
	private TitleBarView mTitleView;
	private EditSearchView mEditSearchView;

	// content
	private ListView4C mList;
	private PageFooterBar4Text mFootView;
	/**
	 * Created in createPresenter; initView and onActivityResult both dereference it, so it must
	 * exist before either runs.
	 */
	AdvertListPresenter mPresenter;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new AdvertListPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(
				R.layout.advertisement_list_activity, null);
	}

	@Override
	public ListView4C getListView() {
		return mList;
	}

	@Override
	public View getView() {
		return this.mContentView;
	}

	@Override
	public void initView() {
		this.mTitleView = (TitleBarView) findViewById(R.id.title_advertisement_list);
		this.mTitleView
				.setLeftBtnClickListener(new AdvertListBackListener(this)); // 标题栏返回按钮处理

		this.mEditSearchView = (EditSearchView) findViewById(R.id.edit_search_advertisement_list);

		this.mList = (ListView4C) findViewById(R.id.list_advertisement_list);
		// 设置列表适配器
		AdvertInfoAdapter mAdapter = new AdvertInfoAdapter(this);
		this.mList.setAdapter(mAdapter);
		// 设置列表的FooterView
		this.mList.setFootView();
		// The presenter receives the same adapter instance the list displays, so data it puts
		// there appears in the list.
		this.mPresenter.setAdapter(mAdapter);
		// 设置列表的底部栏
		this.mFootView = (PageFooterBar4Text) findViewById(R.id.bottom_actionbar);
		// Binds the search view to the presenter as well, not only to the search listener attached
		// in setEvents.
		this.mPresenter.bindViews(mEditSearchView);
	}

	/**
	 * Public hook for switching the list footer between its FooterBarState values through
	 * getListView.
	 */
	public void modifyListViewFooter(FooterBarState state) {
		this.getListView().setFooterBarState(state);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after super so the presenter also sees results returned to this activity.
		this.mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents() {
		this.mTitleView.setTitleText(getResources().getString(
				R.string.advert_title_name));

		this.mEditSearchView
				.setOnSearchClickListener(new AdvertListRefreshListener(this));

		this.mList.setOnItemClickListener(new AdvertListItemClickListener(this));
		AdvertListSwipeMenuCreator creator = new AdvertListSwipeMenuCreator(
				this);
		mList.setMenuCreator(creator);
		mList.setOnMenuItemClickListener(new AdvertListMenuItemClickListener(
				this));
		// Registers the callback the list uses when a data load completes.
		mList.setLoadDataComplete(new AdvertListActionListener(this));

		this.mFootView
				.setMiddleText(
						getResources().getString(R.string.advert_foot_add),
						new AdvertListRefreshClickListener(this), true);
	}

}
