/*
 * Shows port details as a page built by PageBuilder from a fixed page code, placed in the inflated
 * container layout. initView then marks the content's children as not editable. Activity results
 * and visibility changes are passed on to the PortFragment presenter.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.PortFragment;
import com.talrivex.res.check.view.TreeView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.util.ViewUtils;

public class PortDetailFragment extends
        BaseMvpFragment<PortFragment> implements TreeView  {

	
	@Override
	protected PortFragment createPresenter() {
		return new PortFragment();
	}

	@Override
	public View createView() {
		View mainView = getActivity().getLayoutInflater().inflate(R.layout.device_panel_detail_activity, null);
		LinearLayout layout = (LinearLayout)mainView.findViewById(R.id.layout);
		/*
		 * 定义页面配置，根据页面配置生成页面的显示
		 */
		View pageView = PageBuilder.createPageByCode(getActivity(), "50000890", null);
		// If no page is built for the code, only the empty container layout is shown.
		if (pageView != null) {
			layout.addView(pageView);
		}
		return mainView;
	}

	@Override
	protected void initView() {
		// Runs on mContentView, which createView produced, and passes false to
		// ViewUtils.setChildrenEditable.
		ViewUtils.setChildrenEditable((ViewGroup)mContentView, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The visibility hint can arrive before the presenter is created, so the call is skipped
		// in that case.
		if (mPresenter != null) {
			mPresenter.setVisibleToUser(isVisibleToUser);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	/**
	 * No event wiring is needed for this page.
	 */
	@Override
	public void setEvents() {
		
	}
	
}
