/*
 * Screen for looking up level-six addresses (titled 小区查询) by name, by scanning or by the phone's
 * location, with the list logic held in the AddrLevel6Page presenter. createPresenter builds the
 * presenter and initView then hands it the list adapter, so initView relies on createPresenter
 * having run first. While the screen is resumed, a receiver listens for "LocationResponse"
 * broadcasts. onResume registers it and then broadcasts a LocationRequest with ACTION 100; onPause
 * broadcasts ACTION 101 before unregistering. refreshSelectedView writes the selected address map
 * into the tagged views of the selection panel.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.FooterListView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.adapter.AddrQueryAdapter6;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.AddrLevel6Page;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Set;

public class QueryAddr6Activity extends BaseMvpActivity implements FooterListView {
	private TitleBarView mTitle;
	private RmsListView mLv;
	private TextView mBtnDetermine;
	private TextView mBtnSubAddr;
	private TextView mBtnCoverAddr;

	private LinearLayout mSelectedInfoLayout; //存放选中地址的各种信息

	QrScanSearchView mQrSearch;

	QrScanSearchView mLocationSearch;
	AddrLevel6Page mQueryAddr6Presenter; //六级地址列表的逻辑控制类

	// 定位到手机的当前位置
	Location mLocation = new Location(LocationManager.GPS_PROVIDER);


	@Override
	protected Presenter createPresenter() {
		mQueryAddr6Presenter = new AddrLevel6Page();
		return mQueryAddr6Presenter;
	}

	@Override
	protected void initView(){
		mTitle = (TitleBarView) findViewById(R.id.title);
		mTitle.setTitleText("小区查询");

		mSelectedInfoLayout = (LinearLayout) findViewById(R.id.select_info_query_addr6);
		mLv = (RmsListView) findViewById(R.id.lv_query_addr6);
		// One adapter instance is shared by the list, the three item handlers and the presenter.
		AddrQueryAdapter6 adapter = new AddrQueryAdapter6(this,new QueryAddr6FirstItemHandler(this), new QueryAddr6SecondItemHandler(this), new QueryAddr6ThirdItemHandler(this));
		mLv.setAdapter(adapter);
		mQueryAddr6Presenter.setAdapter(adapter);

		mQrSearch = (QrScanSearchView) findViewById(R.id.qr_search_query_addr6);
		mQrSearch.setHint("请输入小区名称");
		// Inside the search view's first child, if the second child is an ImageView it is hidden
		// and the first child gets 20dp of left and 75dp of right padding. Any other layout is
		// left as it is.
		View childView = ((ViewGroup) mQrSearch.getChildAt(0)).getChildAt(1);
		if (childView != null) {
			if (childView instanceof ImageView) {
				((ViewGroup) mQrSearch.getChildAt(0)).getChildAt(0).setPadding(ViewUtils.dpToPx(this,20f), 0, ViewUtils.dpToPx(this,75f), 0);
				childView.setVisibility(View.GONE);
			}
		}

		mLocationSearch = (QrScanSearchView) findViewById(R.id.location_search_query_addr6);
		mLocationSearch.setLeftImg(R.drawable.near_search);
		// Typing in the location bar is turned off, so it is used only through the icon and search
		// actions wired in setEvents.
		mLocationSearch.setEtEnabled(false);
		mLocationSearch.setHint("请点击左侧图标获取坐标再查询小区");

		mBtnCoverAddr = (TextView) findViewById(R.id.btn_cover_addr);
		mBtnSubAddr = (TextView) findViewById(R.id.btn_sub_addr);
		mBtnDetermine = (TextView) findViewById(R.id.btn_determine);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent fromCaptureIntent) {
		super.onActivityResult(requestCode,resultCode,fromCaptureIntent);
		// Each result, such as a scan result, goes to the presenter after the base class has
		// handled it.
		mPresenter.onActivityResult(requestCode,resultCode,fromCaptureIntent);
	}

	@Override
	public void onPause() {
		// Sends 101 as the counterpart of the 100 sent in onResume. unregisterReceiver throws if
		// the receiver is not registered, so this depends on the registration made in onResume.
		sendLocationReq(101);
		unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("LocationResponse");
		// only the app's own location service may answer, as its request receiver does
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		// The request is sent only after the receiver is registered, so a reply cannot arrive
		// before anything is listening for it.
		sendLocationReq(100);
	}

	@Override
	public void setEvents() {
		mTitle.setLeftBtnClickListener(new QueryAddr6BackClickListener(this));
		mLv.setScrollListener(new QueryAddr6DialogCompleteListener(this));
		mQrSearch.setOnScanClickListener(new QueryAddr6ScanClickListener(this));
		mQrSearch.setOnSearchClickListener(new QueryAddr6SearchClickListener(this));
		mLocationSearch.setOnScanClickListener(new QueryAddr6GpsCheckClickListener(this));
		mLocationSearch.setOnSearchClickListener(new QueryAddr6LocateClickListener(this));
		
		mBtnCoverAddr.setOnClickListener(new QueryAddr6FirstActionClickListener(this));
		mBtnSubAddr.setOnClickListener(new QueryAddr6SecondActionClickListener(this));
		mBtnDetermine.setOnClickListener(new QueryAddr6ThirdActionClickListener(this));
	}

	@Override
	public void refreshSelectedView(HashMap<String, String> map) {
		if (map != null) {
			Set<String> tagSet = map.keySet();
			for (String tag : tagSet) {
				if (!"addrlevelname".equalsIgnoreCase(tag)) {
					if ("detailaddr".equalsIgnoreCase(tag)) {
						View view = mSelectedInfoLayout.findViewWithTag(tag);
						if (view instanceof TextView) {
							String addr = map.get(tag);
							((TextView)view).setText("已选地址："+addr);
						}
						continue;
					}
					PageBuilder.setValueByTag(mSelectedInfoLayout, tag, map.get(tag));
				} else {//地址级别
					View view = mSelectedInfoLayout.findViewWithTag(tag);
					if (view instanceof TextView) {
						((TextView)view).setText("地址级别："+map.get(tag));
					}
				}
			}
		}
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		mLv.setFooterBarState(state);
	}

	/**
	 * Builds an implicit broadcast with action "LocationRequest" and an int extra "ACTION" holding
	 * the given code.
	 */
	private void sendLocationReq(int action){
		Intent intent;
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", action);
		intent = new Intent("LocationRequest");
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.query_addr6_activity, null);
	}

	/**
	 * The receiver is created along with the activity, so it already exists when the first
	 * onResume registers it.
	 */
	private BroadcastReceiver receiver = new QueryAddr6LocationReceiver(this);
}
