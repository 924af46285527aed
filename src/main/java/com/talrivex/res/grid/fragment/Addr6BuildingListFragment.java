/*
 * Shows a paged, clickable list driven by a ChildAddrPresenter, which pushes its adapter and
 * footer state back through setAdapter and setFooterBarState. createView keeps the inflated layout
 * so initView can find the list. setEvents attaches scroll and item-click listeners built around
 * this fragment. Data loads when the page becomes visible; if that happens before an activity is
 * attached, isQueryLock defers the load to the next setEvents.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.PageableView;
import com.talrivex.res.grid.presenter.impl.ChildAddrPresenter;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr6BuildingListFragment extends BaseMvpFragment implements
		ListAdapterView {

	PageableView mPresenter;
	/**
	 * Marks a visibility-triggered load that still waits for an attached activity.
	 */
	private boolean isQueryLock;
	private RmsListView mListView;
	private View view;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new ChildAddrPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		view = getActivity().getLayoutInflater().inflate(
				R.layout.addr6_building_list_fragmnent, null);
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
		mListView.setScrollListener(new Addr6BuildingCompleteListener(this));
		mListView.setOnItemClickListener(new Addr6BuildingItemClickListener(this));
		if (isQueryLock) {
			isQueryLock = false;
			mPresenter.loadData();
		}
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		mListView.setFooterBarState(state);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			// Without an activity the load is deferred rather than run.
			if (getActivity() != null) {
				mPresenter.loadData();
			} else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);

	}

}
