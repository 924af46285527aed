/*
 * Shows two linked lists: an address list whose first row starts checked, and a floor list whose
 * adapter is given the presenter. Both adapters are handed to an Addr7Addr9ListPresenterImpl, so
 * the presenter drives their contents. Clicks on the address list and scrolling of the floor list
 * go to listeners built around this fragment, and footer state applies only to the floor list.
 * Loading runs on the inherited mPresenter when the page becomes visible, deferred through
 * isQueryLock to setEvents if no activity is attached yet.
 */
package com.talrivex.res.grid.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.AddressListAdapter;
import com.talrivex.res.grid.adapter.FloorGridAdapter;
import com.talrivex.res.grid.presenter.impl.Addr7Addr9ListPresenterImpl;
import com.talrivex.res.grid.view.FooterBarView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

public class Addr7Addr9ListFragment extends BaseMvpFragment implements
		FooterBarView {

	Addr7Addr9ListPresenterImpl mAddr7Addr9ListPresenter;
	private RmsListView mAddr8ListView;
	private RmsListView mAddr9ListView;
	private boolean isQueryLock;

	@Override
	protected Presenter createPresenter() {
		mAddr7Addr9ListPresenter = new Addr7Addr9ListPresenterImpl();
		return mAddr7Addr9ListPresenter;
	}

	@Override
	public View createView() {
		return LayoutInflater.from(getActivity()).inflate(
				R.layout.addr7_addr9_list_framgent, null);
	}

	@Override
	protected void initView() {
		mAddr8ListView = (RmsListView) mContentView
				.findViewById(R.id.lv_addr7_addr8);
		AddressListAdapter adapter = new AddressListAdapter(getActivity(),mAddr8ListView);
		mAddr8ListView.setAdapter(adapter);
		// Checks row 0 before any data is loaded, so the first address is marked selected from the
		// start.
		mAddr8ListView.setItemChecked(0, true);
		mAddr7Addr9ListPresenter.setAddrAdapter(adapter);

		mAddr9ListView = (RmsListView) mContentView
				.findViewById(R.id.lv_addr7_addr9);
		FloorGridAdapter adapter2 = new FloorGridAdapter(getActivity(),mAddr7Addr9ListPresenter);
		mAddr9ListView.setAdapter(adapter2);
		mAddr7Addr9ListPresenter.setFloorAdapter(adapter2);
	}

	@Override
	public void setEvents() {
		mAddr8ListView.setOnItemClickListener(new Addr7Addr9ItemClickListener(this));
		mAddr9ListView.setScrollListener(new Addr7Addr9CompleteListener(this));
		if (isQueryLock) {
			isQueryLock = false;
			mPresenter.loadData();
		}
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		// Only the floor list shows the load-more footer.
		mAddr9ListView.setFooterBarState(state);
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
