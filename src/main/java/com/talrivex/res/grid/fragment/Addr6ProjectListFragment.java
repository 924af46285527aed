/*
 * Shows a paged, clickable list through a ProjectListPresenter, reusing the building-list layout
 * and its cover_list view. The presenter supplies the adapter and footer state through setAdapter
 * and setFooterBarState. setEvents attaches scroll and item-click listeners built around this
 * fragment. A load starts when the page becomes visible, or at the next setEvents if that came
 * before an activity was attached.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.ProjectView;
import com.talrivex.res.grid.presenter.impl.ProjectListPresenter;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr6ProjectListFragment extends BaseMvpFragment implements
		ListAdapterView {
	ProjectView mPresenter;
	/**
	 * Holds a visibility-triggered load until an activity is attached.
	 */
	private boolean isQueryLock;
	private RmsListView mListView;
	private View view;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new ProjectListPresenter();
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
		mListView.setScrollListener(new Addr6ProjectCompleteListener(this));
		mListView
				.setOnItemClickListener(new Addr6ProjectItemClickListener(this));
		// Runs a load requested while no activity was attached, once, by clearing the flag first.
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
