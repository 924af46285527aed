/*
 * Shows a paged, clickable list through a PublicFaultListPresenter, which feeds the adapter and
 * footer state back through setAdapter and setFooterBarState. The inflated layout is stored so
 * initView can find the list, and setEvents attaches scroll and item-click listeners built around
 * this fragment. Loading starts when the page becomes visible. If no activity is attached yet,
 * isQueryLock defers it to the next setEvents.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.SelectableView;
import com.talrivex.res.grid.presenter.impl.PublicFaultListPresenter;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.layout.widget.OnLoadMoreListener;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr6FaultListFragment extends BaseMvpFragment implements
		ListAdapterView {

	SelectableView mPresenter;
	/**
	 * Load-more callback created with the fragment itself when the instance is constructed, before
	 * any view exists; being protected, it is reachable from subclasses and this package.
	 */
	protected OnLoadMoreListener loadDataListener = new Addr6FaultListCallback(
			this);
	/**
	 * Holds a visibility-triggered load until setEvents runs with the fragment set up.
	 */
	private boolean isQueryLock;
	private RmsListView mListView;
	private View view;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new PublicFaultListPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		view = getActivity().getLayoutInflater().inflate(
				R.layout.addr6_fault_list_fragment, null);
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
		mListView.setScrollListener(new Addr6FaultCompleteListener(this));
		mListView
				.setOnItemClickListener(new Addr6FaultItemClickListener(this));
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
