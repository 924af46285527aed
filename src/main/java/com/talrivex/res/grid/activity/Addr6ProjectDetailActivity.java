/*
 * Shows a single project's details. The content is a form built at runtime by PageBuilder from a
 * page code and placed inside the layout's project_info container. The GridInfoPresenter pushes
 * data through refresh, and the same generated view is filled from the map it receives.
 */
package com.talrivex.res.grid.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.DetailMarker;
import com.talrivex.res.grid.presenter.impl.GridInfoPresenter;
import com.talrivex.res.grid.view.GridInfoView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;

/**
 * 工程详情页面
 */
public class Addr6ProjectDetailActivity extends BaseMvpActivity implements GridInfoView {
	private TitleBarView mTitleBarView;
	private View contentView;
	private View projectInfoView;
	private DetailMarker mPresenter;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new GridInfoPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		contentView = getLayoutInflater().inflate(R.layout.activity_addr6_project_detail, null);
		// If no page is built for the code, the result is null and nothing is added to the
		// container.
		projectInfoView = PageBuilder.createPageByName(
				getApplicationContext(), "50000730");
		if (projectInfoView != null) {
			((LinearLayout) contentView.findViewById(R.id.project_info))
					.addView(projectInfoView);
		}
		return contentView;
	}

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView)findViewById(R.id.addr6_project_detail_title);
		mTitleBarView.setTitleText("工程详情");
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new Addr6ProjectDetailBackClickListener(this));
	}

	@Override
	public void refresh(HashMap<String, Object> mData) {
		// Fills the generated form from the presenter's map of field values.
		PageBuilder.fillFromMap(projectInfoView, mData);
	}
}
