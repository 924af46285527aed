/*
 * Shows the public fault detail screen: an inflated frame into whose info container a page is
 * added, built by PageBuilder from a fixed page id. If no page is built, the container stays
 * empty. initView sets the title, and setEvents wires the back button through
 * PublicFaultDetailBackListener. The presenter is a PublicFaultDetailPresenter, held as a
 * FooterMarker.
 */
package com.talrivex.res.grid.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.FooterMarker;
import com.talrivex.res.grid.presenter.impl.PublicFaultDetailPresenter;
import com.talrivex.res.grid.view.SimpleView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.TitleBarView;

/**
 * 故障详情页面
 */
public class PublicFaultDetailActivity extends BaseMvpActivity implements SimpleView {
	/** 标题栏 */
	private TitleBarView mTitleBarView;
	private View mView;
	private FooterMarker mPresenter;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new PublicFaultDetailPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		mView = getLayoutInflater().inflate(R.layout.activity_public_fault_detail, null);
		ViewGroup bottomContent = (ViewGroup) mView.findViewById(R.id.public_fault_detail_info);
		View page = PageBuilder.createPageByName(getApplicationContext(), "50000091");
		if (page != null) {
			bottomContent.addView(page);
		}
		return mView;
	}

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView)findViewById(R.id.public_fault_detail_activity_title);
		mTitleBarView.setTitleText("故障详情");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigns a new presenter instance after super.onCreate has returned, separate from any
		// instance returned by createPresenter.
		mPresenter = new PublicFaultDetailPresenter();
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new PublicFaultDetailBackListener(this));
	}
}
