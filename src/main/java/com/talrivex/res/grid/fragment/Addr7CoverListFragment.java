/*
 * Shows a paged list whose rows use item_addr7_cover_list_fragment through a ViewTagAdapter, which
 * is also handed to an Addr7CoverListPresenterImpl so the presenter fills it. setEvents attaches
 * only a scroll listener built around this fragment, and setFooterBarState forwards the footer
 * state to the list. Loading runs on the inherited mPresenter when the page becomes visible, or at
 * the next setEvents if no activity was attached yet.
 */
package com.talrivex.res.grid.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.ViewTagAdapter;
import com.talrivex.res.grid.presenter.impl.Addr7CoverListPresenterImpl;
import com.talrivex.res.grid.view.FooterBarView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr7CoverListFragment extends BaseMvpFragment implements
		FooterBarView {

	Addr7CoverListPresenterImpl mAddr7CoverListPresenter;

	private RmsListView mListView;
	/**
	 * Set when visibility came before an activity was attached; setEvents clears it and loads
	 * once.
	 */
	private boolean isQueryLock;

	@Override
	protected Presenter createPresenter() {
		mAddr7CoverListPresenter = new Addr7CoverListPresenterImpl();
		return mAddr7CoverListPresenter;
	}

	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(
				R.layout.addr7_cover_list_fragment, null);
	}

	@Override
	protected void initView() {
		mListView = (RmsListView) mContentView
				.findViewById(R.id.lv_addr7_cover_list_fragment);
		ViewTagAdapter adapter = new ViewTagAdapter(getActivity(),
				R.layout.item_addr7_cover_list_fragment);
		mListView.setAdapter(adapter);
		// The list and the presenter share this one adapter instance.
		mAddr7CoverListPresenter.setAdapter(adapter);
	}

	@Override
	public void setEvents() {
		mListView.setScrollListener(new Addr7CoverCompleteListener(this));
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
