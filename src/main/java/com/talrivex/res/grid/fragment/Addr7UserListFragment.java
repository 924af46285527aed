/*
 * Shows a user list whose ViewTagAdapter is shared by the list view and a ServInfoListPresenter,
 * which fills it. Item clicks open details and load-complete events call loadList, both through
 * listener classes that read mAddr7UserListPresenter. Data loads when the page turns visible, or,
 * if no activity is attached yet, later from setEvents via isQueryLock.
 */
package com.talrivex.res.grid.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.ViewTagAdapter;
import com.talrivex.res.grid.presenter.impl.ServInfoListPresenter;
import com.talrivex.res.grid.view.FooterBarView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr7UserListFragment extends BaseMvpFragment implements FooterBarView{

	/**
	 * Package-private so the listener classes in this package can reach it; set in createPresenter
	 * and needed by initView.
	 */
	ServInfoListPresenter mAddr7UserListPresenter;
	private boolean isQueryLock;
	private RmsListView mListView;

	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.addr7_user_list_fragment, null);
				
	}

	@Override
	protected void initView() {
		mListView = (RmsListView) mContentView.findViewById(R.id.lv_addr7_user_list_fragment);
		ViewTagAdapter adapter = new ViewTagAdapter(getActivity(), R.layout.item_addr7_user_list_fragment);
		mListView.setAdapter(adapter);
		mAddr7UserListPresenter.setAdapter(adapter);
	}

	@Override
	protected Presenter createPresenter() {
		mAddr7UserListPresenter = new ServInfoListPresenter();
		return mAddr7UserListPresenter;
	}

	@Override
	public void setEvents() {
		mListView.setOnItemClickListener(new Addr7UserItemClickListener(this));
		mListView.setScrollListener(new Addr7UserCompleteListener(this));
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
		// A hide event leaves any pending request in place; only a show event triggers or defers a
		// load.
		if (isVisibleToUser) {
			if(getActivity() != null) {
				mPresenter.loadData();
			}else {
				isQueryLock = true;
			}

		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
