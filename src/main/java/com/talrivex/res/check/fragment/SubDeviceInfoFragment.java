/*
 * Shows sub-device rows in an RmsListView backed by a SubDeviceInfoAdapter that the
 * RoomDeviceListPresenter also holds. Data loads each time the page becomes visible. If that
 * happens before the fragment has an activity, isQueryLock defers the load to setEvents.
 */
package com.talrivex.res.check.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.SubDeviceInfoAdapter;
import com.talrivex.res.check.device.RoomDeviceListPresenter;
import com.talrivex.res.check.view.FooterListView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsListView;

/**
 * 子设备信息
 */
public class SubDeviceInfoFragment extends BaseMvpFragment implements FooterListView{
	/**
	 * This is the same object as mPresenter, kept with its concrete type so initView can hand it
	 * the adapter.
	 */
	RoomDeviceListPresenter mSubDeviceInfoPresenter;
	private RmsListView mListView;
	private boolean isQueryLock;
	@Override
	protected Presenter createPresenter() {
		mSubDeviceInfoPresenter = new RoomDeviceListPresenter();
		return mSubDeviceInfoPresenter;
	}

	@Override
	public View createView() {
		// 用来载入listview的xml文件
		return LayoutInflater.from(getActivity()).inflate(R.layout.sub_device_info_fragment, null);
	}

	@Override
	protected void initView() {
		mListView = (RmsListView) mContentView.findViewById(R.id.lv_sub_device_info_fragment);
		SubDeviceInfoAdapter sia = new SubDeviceInfoAdapter(getActivity());
		mListView.setAdapter(sia);
		// The list and the presenter share one adapter, so the presenter works on the data that
		// the list displays.
		mSubDeviceInfoPresenter.setAdapter(sia);

	}

	@Override
	public void setEvents() {
		mListView.setScrollListener(new SubDeviceInfoCompleteListener(this));
		mListView.setOnItemClickListener(new SubDeviceInfoItemClickListener(this));
		// This runs the load deferred by setUserVisibleHint. The flag is cleared first so the load
		// happens only once.
		if(isQueryLock){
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
		if(isVisibleToUser){
			// Without an activity the load cannot run yet, so only the flag is set.
			if(getActivity() != null){
				mPresenter.loadData();
			}else{
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
