/*
 * Lists port status change records and lets the user open one or start a new status change. One
 * adapter is shared by the list view and PortStsListPresenter, so whatever the presenter puts in
 * the adapter is what the list shows. setEvents attaches the back, item, scroll and footer
 * listeners, and setFooterBarState, from FooterBarView, forwards footer states to the list.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.PortStsModifyAdapter;
import com.talrivex.res.check.device.PortStsListPresenter;
import com.talrivex.res.check.view.FooterBarView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

public class PortStsModifyListActivity extends BaseMvpActivity implements FooterBarView {

	PortStsListPresenter mPortStsModifyListPresenter;

	private TitleBarView mTitleView;
	private PageFooterBar4Text mFootBar;
	private RmsListView mLv;

	@Override
	protected Presenter createPresenter() {
		mPortStsModifyListPresenter = new PortStsListPresenter();
		return mPortStsModifyListPresenter;
	}

	@Override
	protected void initView() {
		mTitleView = (TitleBarView) findViewById(R.id.title);
		mTitleView.setTitleText("端子端口修改记录");
		mLv = (RmsListView) findViewById(R.id.lv_port_sts_modify_list);
		// The same adapter instance goes to both the list and the presenter; replacing it in only
		// one of them would stop the list from showing what the presenter loads.
		PortStsModifyAdapter adapter = new PortStsModifyAdapter(PortStsModifyListActivity.this);
		mLv.setAdapter(adapter);
		mPortStsModifyListPresenter.setAdapter(adapter);
		mFootBar = (PageFooterBar4Text) findViewById(0x02000023);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 999 reloads the records through the presenter; every other result is
		// ignored.
		case 999:
			mPortStsModifyListPresenter.loadData();
			break;
		default:
			break;
		}
	}

	@Override
	public void setEvents() {
		mTitleView.setLeftBtnClickListener(new PortStsModifyListBackListener(PortStsModifyListActivity.this));
		mLv.setOnItemClickListener(new PortStsModifyItemClickListener(PortStsModifyListActivity.this));
		mLv.setScrollListener(new PortStsModifyScrollListener(PortStsModifyListActivity.this));
		// The middle footer button starts a status change, and its listener receives this
		// activity.
		mFootBar.setMiddleText("状态修改", new PortStsModifyMiddleListener(PortStsModifyListActivity.this), false);
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		mLv.setFooterBarState(state);
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.port_sts_modify_list_activity, null);
	}

}
