/*
 * Shows a paged list through a CoverDeviceListPresenter, which feeds the adapter and footer state
 * back through setAdapter and setFooterBarState. The inflated layout is stored so initView can
 * find the list. setEvents attaches only a scroll listener, so rows get no click handling here. A
 * load starts when the page becomes visible, or at the next setEvents if no activity was attached
 * yet.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.PageRefreshView;
import com.talrivex.res.grid.presenter.impl.CoverDeviceListPresenter;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr6CoverListFragment extends BaseMvpFragment implements
		ListAdapterView {
	PageRefreshView mPresenter;
	/**
	 * Set when visibility came before an activity was attached; setEvents clears it and loads.
	 */
	private boolean isQueryLock;
	private RmsListView mListView;
	private View view;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new CoverDeviceListPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		view = getActivity().getLayoutInflater().inflate(
				R.layout.addr6_cover_list_fragment, null);
		return view;

	}

	@Override
	protected void initView() {
		mListView = (RmsListView) view.findViewById(R.id.cover_list);

	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	@Override
	public void setEvents() {
		mListView.setScrollListener(new Addr6CoverCompleteListener(this));
		if (isQueryLock) {
			isQueryLock = false;
			mPresenter.loadData();
		}
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		mListView.setFooterBarState(state);
	}

	/**
	 * Replaces the presenter that later loadData calls go to.
	 */
	public void setPresenter(PageRefreshView mPresenter) {
		this.mPresenter = mPresenter;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			if (getActivity() != null) {
				mPresenter.loadData();
			} else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);

	}
}
