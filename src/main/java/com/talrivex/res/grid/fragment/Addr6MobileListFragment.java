/*
 * Shows a paged, clickable list through a MobileNetworkSelectPresenter, reusing the building-list
 * layout and its cover_list view. The presenter supplies the adapter and footer state through
 * setAdapter and setFooterBarState. setEvents attaches scroll and item-click listeners built
 * around this fragment. A load starts when the page becomes visible, or at the next setEvents if
 * that came before an activity was attached.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.ServiceView;
import com.talrivex.res.grid.presenter.impl.MobileNetworkSelectPresenter;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr6MobileListFragment extends BaseMvpFragment implements
		ListAdapterView {
	ServiceView mPresenter;
	/**
	 * Holds a visibility-triggered load until an activity is attached; setEvents clears it and
	 * loads.
	 */
	private boolean isQueryLock;
	private RmsListView mListView;
	private View view;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new MobileNetworkSelectPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		// Same layout as the building list, so the list id looked up in initView is shared with
		// it.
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
		mListView.setScrollListener(new Addr6MobileCompleteListener(this));
		mListView.setOnItemClickListener(new Addr6MobileItemClickListener(this));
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
