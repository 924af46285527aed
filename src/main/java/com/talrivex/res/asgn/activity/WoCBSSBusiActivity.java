/*
 * Resource confirmation screen whose presenter, SoAddrModifyPresenter, is bound to the whole
 * content view and loads its data in onCreate. GPS is started and stopped by broadcasting
 * LocationRequest with an ACTION extra. Replies arrive on mBroadcastReceiver, which is registered
 * for LocationResponse from onResume until onStop. onStop also stops GPS every time. Through the
 * AddrEditableView interface, callers switch the exchange and new-address fields between editable
 * and read-only together.
 */
package com.talrivex.res.asgn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.listener.ResAsgnDeviceCallback;
import com.talrivex.res.asgn.devicereception.SoAddrModifyPresenter;
import com.talrivex.res.asgn.view.AddrEditableView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

public class WoCBSSBusiActivity extends BaseMvpActivity<ResAsgnDeviceCallback>
		implements AddrEditableView{

	private TitleBarView mTitleBarView;
	/**
	 * initView calls setEtEnabled(true) on the longitude and latitude fields; the exchange field
	 * changes only through setAddrAndExchEditable.
	 */
	SpinnerSelectView mSpvLng, mSpvLat, mSpvExch;
	private SpinnerSelectView mSpvNewAddr;
	private PageFooterBar4Text mFootView;

	Handler mHandler = new WoCBSSBusiHandler(this);
	LocationTracker mRmsLocationManager;

	BroadcastReceiver mBroadcastReceiver = new GpsLocationReceiver(this);
	/**
	 * Set true by startGpsLocation and false by stopGpsLocation.
	 */
	boolean isGPSStarted;
	/**
	 * Guards onResume against registering the same receiver twice; onStop clears it.
	 */
	private boolean mReceiverRegistered;

	/**
	 * 启动GPS定位服务
	 */
	final synchronized void startGpsLocation() {
		// The start and stop requests differ only in the ACTION extra: 100 here, 101 in
		// stopGpsLocation.
		Intent startIntent = new Intent("LocationRequest");
		Bundle extras = new Bundle();
		extras.putInt("ACTION", 100);
		startIntent.putExtras(extras);
		sendBroadcast(startIntent);
		isGPSStarted = true;
	}

	/**
	 * 停止GPS定位服务
	 */
	final void stopGpsLocation() {
		Intent stopIntent = new Intent("LocationRequest");
		Bundle extras = new Bundle();
		extras.putInt("ACTION", 101);
		stopIntent.putExtras(extras);
		sendBroadcast(stopIntent);
		isGPSStarted = false;
	}

	@Override
	protected ResAsgnDeviceCallback createPresenter() {
		return new SoAddrModifyPresenter();
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.wo_cbss_busi_activity, null);
	}

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("资源确认");
		mSpvLng = (SpinnerSelectView) findViewById(R.id.spv_lng);
		mSpvLng.setEtEnabled(true);
		mSpvLat = (SpinnerSelectView) findViewById(R.id.spv_lat);
		mSpvLat.setEtEnabled(true);
		mSpvExch = (SpinnerSelectView) findViewById(R.id.spv_exch);
		mSpvNewAddr = (SpinnerSelectView) findViewById(R.id.spv_new_addr);
		mFootView = (PageFooterBar4Text) findViewById(R.id.cb_ss_btn_footview);

		// The presenter is bound only after every field has been looked up, so it sees the
		// complete layout.
		mPresenter.bindViews((ViewGroup) mContentView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the presenter after the base activity has handled them.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRmsLocationManager = LocationTracker.getInstance();
		// The location tracker singleton is fetched before the presenter loads its data.
		mPresenter.loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered on resume unless already registered, and unregistered in onStop, so a
		// resumed page always listens for location replies.
		if (!mReceiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("LocationResponse");
			// only the app's own location service may answer, as its request receiver does
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(mBroadcastReceiver, filter);
			}
			mReceiverRegistered = true;
		}
	}

	@Override
	public void onStop() {
		// Sent on every stop, whether or not GPS was started.
		stopGpsLocation();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; catching it lets onStop still reach super.onStop.
		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Reset even when unregistering failed, so the next onResume registers again.
		mReceiverRegistered = false;
		super.onStop();
	}

	@Override
	public void setAddrAndExchEditable(boolean editable) {
		// One flag drives both fields, so the exchange and the new address are always editable or
		// read-only together.
		mSpvExch.setEditable(editable);
		mSpvNewAddr.setEditable(editable);
	}

	@Override
	public void setEvents() {
		mTitleBarView
				.setLeftBtnClickListener(new WoCBSSBackClickListener(this));
		// Longitude and latitude get separate click listeners, although both take this activity.
		mSpvLng.setOnClickListener(new GpsStartClickListener(this));
		mSpvLat.setOnClickListener(new GpsStartAltClickListener(this));
		mSpvNewAddr
				.setOnClickListener(new ExchangeSaveClickListener(this));
		mSpvExch.setOnClickListener(new ExchangeClickListener(this));
		mFootView.setMiddleText("资源确认",
				new ExchangeSubmitClickListener(this), true);
	}

}
