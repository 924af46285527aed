/*
 * Read-only detail page: createView inflates a container and appends the page that PageBuilder
 * builds for code "50000918", and initView asks ViewUtils to make the content view's children
 * non-editable. A CardFragment serves as presenter and receives the forwarded activity results and
 * visibility changes.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.CardFragment;
import com.talrivex.res.check.view.ChartView2;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.util.ViewUtils;

public class BoardDetailFragment extends BaseMvpFragment<CardFragment> implements ChartView2{
	
	
	@Override
	protected CardFragment createPresenter() {
		return new CardFragment();
	}

	@Override
	public View createView() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.device_panel_detail_activity, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		View pageView = PageBuilder.createPageByCode(getActivity(), "50000918", null);
		// When no page is built, the container is simply left empty.
		if (pageView != null) {
			layout.addView(pageView);
		}
		return view;
	}

	@Override
	public void setEvents() {
	}

	@Override
	protected void initView() {
		ViewUtils.setChildrenEditable(
				(ViewGroup) mContentView, false);
	}	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The hint can arrive while mPresenter is still null; the refresh is then skipped, but the
		// base method still runs.
		if (mPresenter != null) {
			mPresenter.refreshIfReady(isVisibleToUser);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
