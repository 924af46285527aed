/*
 * Shows a terminal usage list whose loading is handled by a PortStatusPresenter made in
 * createPresenter and given the same TerminalUseAdapter the list displays. Loading starts when the
 * fragment becomes visible; if that happens before an activity is attached, isQueryLock records it
 * and setEvents loads later.
 */
package com.talrivex.res.maintain.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.adapter.TerminalUseAdapter;
import com.talrivex.res.maintain.callback.ListAdapterView;
import com.talrivex.res.maintain.callback.impl.PortStatusPresenter;
import com.talrivex.res.maintain.view.FooterBarView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class TerminalUseListFragment extends BaseMvpFragment implements FooterBarView {
	private boolean isQueryLock ;

	private RmsListView mListView;

	private ListAdapterView mTerminalUsePresenter;

	@Override
	protected Presenter createPresenter() {
		this.mTerminalUsePresenter = new PortStatusPresenter();
		return  mTerminalUsePresenter;
	}

	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.terminal_use_list_fragment, null);
	}

	@Override
	protected void initView() {
		mListView = (RmsListView) mContentView.findViewById(R.id.lv_terminal_use_list);
		TerminalUseAdapter adapter = new TerminalUseAdapter(getActivity());
		// initView relies on createPresenter having run first, because mTerminalUsePresenter is
		// assigned only there.
		mListView.setAdapter(adapter);
		mTerminalUsePresenter.setAdapter(adapter);
	}

	@Override
	public void setEvents() {
		mListView.setOnItemClickListener(new TerminalUseItemClickListener(this));
		// The flag is cleared before loading, so a deferred load runs only once.
		if(isQueryLock){
			isQueryLock = false;
			mPresenter.loadData();
		}
	}

	@Override
	public void setFooterBarState(ListView4C.FooterBarState state) {
		mListView.setFooterBarState(state);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if(isVisibleToUser){
			if(getActivity() != null){
				mPresenter.loadData();
			}else{
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
