/*
 * Lists competitors through a TagBindAdapter shared with a CompetitorPresenter, and offers an add
 * view. Add clicks, row clicks and load-complete events are routed to that presenter by three
 * listener classes, and activity results are forwarded to it too. Loading starts when the page
 * becomes visible, or is deferred through isQueryLock to setEvents if no activity is attached yet.
 */
package com.talrivex.res.grid.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.TagBindAdapter;
import com.talrivex.res.grid.presenter.impl.CompetitorPresenter;
import com.talrivex.res.grid.view.FooterStateView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr9CompetitorListFragment extends BaseMvpFragment implements FooterStateView{


	/**
	 * Package-private so the listener classes can call it; assigned in createPresenter.
	 */
	CompetitorPresenter mAddr9CompetitorListPresenter;
	private RmsListView mListView;
	private TextView mTvAdd;
	private boolean isQueryLock;

	@Override
	protected void initView() {
		mTvAdd = (TextView) mContentView.findViewById(R.id.tv_add);
		mListView = (RmsListView) mContentView.findViewById(R.id.lv_addr9_competitor_list_fragment);
		TagBindAdapter adapter = new TagBindAdapter(getActivity(), R.layout.item_addr9_compertitor_list_fragment);
		mListView.setAdapter(adapter);
		// Needs createPresenter to have run already, since the presenter field is dereferenced
		// here.
		mAddr9CompetitorListPresenter.setAdapter(adapter);
	}


	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.addr9_competitor_list_fragment, null);

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed on unchanged, with no filtering by request code here.
		mAddr9CompetitorListPresenter.onActivityResult(requestCode,resultCode,data);
	}


	@Override
	protected Presenter createPresenter() {
		mAddr9CompetitorListPresenter =  new CompetitorPresenter();
		return mAddr9CompetitorListPresenter;
	}

	@Override
	public void setEvents() {
		// mTvAdd is found in initView, so that must run before setEvents.
		mTvAdd.setOnClickListener(new Addr9CompetitorAddClickListener(this));
		mListView.setOnItemClickListener(new Addr9CompetitorItemClickListener(this));
		mListView.setScrollListener(new Addr9CompetitorCompleteListener(this));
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
			if(getActivity() != null) {
				mPresenter.loadData();
			}else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
