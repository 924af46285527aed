/*
 * Screen that shows a titled coverage list, with a ResCoverFragment as its presenter. setEvents
 * uses the title bar and list that initView finds, so initView must run before it. Activity
 * results and end-of-list scrolling are passed on to the presenter, and the back button goes
 * through a small listener class in this package.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.manage.R;
import com.talrivex.res.manage.address.query.ResCoverFragment;
import com.talrivex.res.manage.view.SimpleView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

/**
 * 地址覆盖设备明细列表
 * 
 */
public class AddrCoverDevDetailListActivity extends	BaseMvpActivity<ResCoverFragment> implements SimpleView {

	private TitleBarView mTitleBarView;
	private RmsListView mListView;
	
	@Override
	protected ResCoverFragment createPresenter() {
		return new ResCoverFragment();
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.addr_cover_dev_detail_list_activity, null);
	}
	

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("覆盖列表");
		// The list is only looked up here; this class does not attach an adapter to it.
		mListView = (RmsListView) findViewById(R.id.lv);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches the presenter with no request-code filter, so any check on the code
		// is left to the presenter.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents() {
		// The back button behaves like the system back key.
		mTitleBarView.setLeftBtnClickListener(new DetailBackClickListener(this));
		// When the list reaches its end, the presenter's loadNextPage is called through
		// DetailLoadMoreListener.
		mListView.setScrollListener(new DetailLoadMoreListener(this));
	}
}
