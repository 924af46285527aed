/*
 * Displays a fault list backed by a ViewTagAdapter that the list view and the presenter share, so
 * the presenter fills the rows. Row clicks and load-complete events reach the presenter through
 * small listener classes. Loading starts when the page becomes visible; if that happens before an
 * activity is attached, the request is parked in isQueryLock and replayed from setEvents.
 */
package com.talrivex.res.grid.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.ViewTagAdapter;
import com.talrivex.res.grid.presenter.impl.Addr7FaultListPresenter;
import com.talrivex.res.grid.view.FooterBarView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr7FaultListFragment extends BaseMvpFragment implements
		FooterBarView {
	Addr7FaultListPresenter mAddr7FaultListPresenter;
	/**
	 * Set when the page became visible with no activity attached; cleared and acted on in
	 * setEvents.
	 */
	private boolean isQueryLock;
	private RmsListView mListView;

	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(
				R.layout.addr7_fault_list_fragment, null);

	}

	@Override
	protected void initView() {
		mListView = (RmsListView) mContentView
				.findViewById(R.id.lv_addr7_fault_list_fragment);
		ViewTagAdapter adapter = new ViewTagAdapter(getActivity(),
				R.layout.item_addr7_fault_list_fragment);
		mListView.setAdapter(adapter);
		// Depends on createPresenter having run first, because it sets the field used here.
		mAddr7FaultListPresenter.setAdapter(adapter);
	}

	@Override
	protected Presenter createPresenter() {
		mAddr7FaultListPresenter = new Addr7FaultListPresenter();
		return mAddr7FaultListPresenter;
	}

	@Override
	public void setEvents() {
		mListView.setOnItemClickListener(new Addr7FaultItemClickListener(this));
		mListView.setScrollListener(new Addr7FaultCompleteListener(this));
		// run the query that was requested before the fragment was attached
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
			if (getActivity() != null) {
				mPresenter.loadData();
			} else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

}
