/*
 * Builds the customer detail screen from collapsible panels, each holding a page that PageBuilder
 * builds from a page id. createView inflates the layout and keeps it in mContentView.
 * CreateInfoPanel uses it, so createView must run first. CreateInfoPanel is the InfoPanelView
 * callback: it maps a panel type to a container and page id, then inflates the expandable block
 * through initLayoutView. The presenter, kept as a PagerMarker, comes from createPresenter. The
 * title bar's back button is wired in setEvents.
 */
package com.talrivex.res.grid.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.PagerMarker;
import com.talrivex.res.grid.presenter.impl.ServResInfoPresenter;
import com.talrivex.res.grid.view.InfoPanelView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.TitleBarView;

/**
 * 用户详情页面
 */
public class CustDetailActivity extends BaseMvpActivity implements
		InfoPanelView {
	private View mContentView;
	private TitleBarView mTitleBarView;
	private PagerMarker mPresenter;

	@Override
	public View CreateInfoPanel(int infoType, String title) {
		View infoPanel = null;
		// Types 0 to 3 select basic, fixed-line, broadband and IPTV panels. Any other value builds
		// nothing and returns null.
		switch (infoType) {
		// 基本信息
		case 0:
			infoPanel = initLayoutView(R.id.base_info_layout, "50000116", title);
			break;
		// 固话信息
		case 1:
			infoPanel = initLayoutView(R.id.phone_info_layout, "50000137", title);
			break;
		// 宽带信息
		case 2:
			infoPanel = initLayoutView(R.id.broadband_info_layout, "50000147", title);
			break;
		case 3:
			infoPanel = initLayoutView(R.id.iptv_info_layout, "50000161", title);
			break;
		default:
			break;
		}

		return infoPanel;
	}

	private View initLayoutView(int resID, String pageId, String title) {

		// Looks up the container in the inflated content view rather than in the window, so this
		// needs createView to have run.
		ViewGroup layout = (ViewGroup) mContentView.findViewById(resID);
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pull_expend_view_4cust_detail,
				null);
		TextView header = (TextView) view
                .findViewWithTag("expand_title");
		header.setText(title);
		LinearLayout contentViewLayout = (LinearLayout) view
				.findViewWithTag("expand_content");
		// Every header gets its own CustDetailExpandListener bound to this activity.
		header.setOnClickListener(new CustDetailExpandListener(this));
		View page = null;
		page = PageBuilder.createPageByName(getApplicationContext(), pageId);
		// If no page can be built for the id, the block is hidden but still added and returned, so
		// the caller never gets null for types 0 to 3.
		if (page == null) {
			view.setVisibility(View.GONE);
		} else {
			contentViewLayout.addView(page);
		}
		layout.addView(view);
		return view;

	}

	@Override
	protected Presenter createPresenter() {
		mPresenter = new ServResInfoPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		mContentView = getLayoutInflater().inflate(
				R.layout.activity_cust_detail, null);
		return mContentView;
	}

	@Override
	protected void initView() {
        mTitleBarView = (TitleBarView)
		findViewById(R.id.cust_detail_activity_title);
		mTitleBarView.setTitleText("用户详情");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new CustDetailBackListener(this));
	}

}
