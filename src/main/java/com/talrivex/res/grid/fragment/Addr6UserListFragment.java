/*
 * Shows a paged, clickable list through a CustomerListPresenter, which feeds the adapter and
 * footer state back through setAdapter and setFooterBarState. Unlike the sibling lists it keeps no
 * layout field, so initView finds the list in the inherited mContentView. setEvents attaches
 * scroll and item-click listeners built around this fragment. Loads requested on visibility before
 * an activity is attached are deferred through isQueryLock to setEvents.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.CustomerListView;
import com.talrivex.res.grid.presenter.impl.CustomerListPresenter;
import com.talrivex.res.grid.presenter.impl.PresenterTag;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr6UserListFragment extends BaseMvpFragment implements ListAdapterView {
	CustomerListView mPresenter;
	private RmsListView mListView;
	private PresenterTag mCommunityCustomChangeListener;
	private boolean isQueryLock;

	@Override
	protected Presenter createPresenter() {
		mPresenter = new CustomerListPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		return getActivity().getLayoutInflater().inflate(
				R.layout.addr6_user_list_frament, null);
	}

	@Override
	protected void initView() {
		// Relies on mContentView containing the cover_list view from the layout inflated in
		// createView.
		mListView = (RmsListView) mContentView.findViewById(R.id.cover_list);

	}

	@Override
	public void setEvents() {
		mListView.setScrollListener(new Addr6UserCompleteListener(this));
		mListView.setOnItemClickListener(new Addr6UserItemClickListener(this));
		if (isQueryLock) {
			isQueryLock = false;
			mPresenter.loadData();
		}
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

	@Override
	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		mListView.setFooterBarState(state);
		
	}

}
