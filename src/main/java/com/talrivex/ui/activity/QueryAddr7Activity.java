/*
 * Lets the user pick a building-level address from a list, driven by the AddrLevel7Page presenter,
 * by searching on name, scan or phone location. createPresenter builds the presenter and initView
 * hands it the shared adapter, so initView needs createPresenter to have run. When the intent
 * extras contain "queryType", the screen shows the passed address name in place of both search
 * bars. Location works through broadcasts: onResume registers the receiver for "LocationResponse"
 * and sends ACTION 100, and onPause sends ACTION 101 and then unregisters.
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

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.SelectableFooterListView;
import com.talrivex.ui.adapter.AddrQueryAdapter7;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.AddrLevel7Page;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Set;

/**
 * 楼宇查询界面
 */
public class QueryAddr7Activity extends BaseMvpActivity implements
		SelectableFooterListView {

	private TitleBarView mTitle;

	private LinearLayout mSelectedInfoLayout; //存放选中地址的各种信息

	private RmsListView mLv; //楼宇列表视图

	QrScanSearchView mQrSearch;
	QrScanSearchView mLocationSearch;

	private TextView mBtnDetermine;
	private TextView mBtnSubAddr;
	private TextView mBtnCoverAddr;

	AddrLevel7Page mQueryAddr7Presenter; //楼宇地址列表的逻辑控制类

	Location mLocation = new Location(LocationManager.GPS_PROVIDER); // 定位到手机的当前位置

	@Override
	protected Presenter createPresenter() {
		mQueryAddr7Presenter = new AddrLevel7Page();
		return mQueryAddr7Presenter;
	}

	@Override
	protected void initView() {
		mTitle = (TitleBarView) findViewById(R.id.title);
		mTitle.setTitleText("楼宇查询");

		// This label keeps its layout state unless a queryType extra is present, in which case it
		// is filled and shown further down.
		TextView addr6Name = (TextView) findViewById(R.id.addr6_name);

		mSelectedInfoLayout = (LinearLayout) findViewById(R.id.select_info_query_addr7);

		mLv = (RmsListView) findViewById(R.id.lv_query_addr7);

		// The list, the three item handlers and the presenter all use this one adapter.
		AddrQueryAdapter7  adapter = new AddrQueryAdapter7(this,new QueryAddr7FirstItemHandler(this), new QueryAddr7SecondItemHandler(this), new QueryAddr7ThirdItemHandler(this));
		mLv.setAdapter(adapter);
		mQueryAddr7Presenter.setAdapter(adapter);

		mQrSearch = (QrScanSearchView) findViewById(R.id.qr_search_query_addr7);
		// When the second child of the search view's first child is an ImageView, it is hidden and
		// the first child gets 20dp of left and 75dp of right padding; any other layout is left as
		// it is.
		View childView = ((ViewGroup) mQrSearch.getChildAt(0)).getChildAt(1);
		if (childView != null) {
			if (childView instanceof ImageView) {
				((ViewGroup) mQrSearch.getChildAt(0)).getChildAt(0).setPadding(ViewUtils.dpToPx(this,20f), 0, ViewUtils.dpToPx(this,75f), 0);
				childView.setVisibility(View.GONE);
			}
		}
		mQrSearch.setHint("请输入楼宇名称");

		mLocationSearch = (QrScanSearchView) findViewById(R.id.location_search_query_addr7);
		mLocationSearch.setLeftImg(R.drawable.near_search);
		// The location bar does not accept typing; only its icon and search actions, wired in
		// setEvents, are used.
		mLocationSearch.setEtEnabled(false);
		mLocationSearch.setHint("请点击左侧图标获取坐标再查询楼宇");

		mBtnCoverAddr = (TextView) findViewById(R.id.btn_cover_addr);
		mBtnSubAddr = (TextView) findViewById(R.id.btn_sub_addr);
		mBtnDetermine = (TextView) findViewById(R.id.btn_determine);

		Bundle bundle = getIntent().getExtras();
		// Only the presence of the key matters, not its value; addrname falls back to an empty
		// string when it is missing.
		if (null != bundle && bundle.containsKey("queryType")) {
			addr6Name.setText(bundle.getString("addrname", ""));
			addr6Name.setVisibility(View.VISIBLE);
			mQrSearch.setVisibility(View.GONE);
			mLocationSearch.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent fromCaptureIntent) {
		super.onActivityResult(requestCode, resultCode, fromCaptureIntent);
		// The presenter receives every result, such as a scan result, after the base class has
		// handled it.
		mPresenter.onActivityResult(requestCode, resultCode, fromCaptureIntent);
	}

	@Override
	public void onPause() {
		// ACTION 101 pairs with the 100 sent in onResume. unregisterReceiver throws for a receiver
		// that is not registered, so this relies on the registration in onResume.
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
		// Broadcasting only after registering means a reply cannot arrive before the receiver is
		// listening.
		sendLocationReq(100);
	}

	@Override
	public void setEvents() {
		mTitle.setLeftBtnClickListener(new QueryAddr7BackClickListener(this));
		mLv.setScrollListener(new QueryAddr7DialogCompleteListener(this));
		mQrSearch.setOnScanClickListener(new QueryAddr7ScanClickListener(this));
		mQrSearch.setOnSearchClickListener(new QueryAddr7SearchClickListener(this));
		mLocationSearch.setOnScanClickListener(new QueryAddr7GpsCheckClickListener(this));
		mLocationSearch.setOnSearchClickListener(new QueryAddr7LocateClickListener(this));
		mBtnCoverAddr.setOnClickListener(new QueryAddr7FirstActionClickListener(this));
		mBtnSubAddr.setOnClickListener(new QueryAddr7SecondActionClickListener(this));
		mBtnDetermine.setOnClickListener(new QueryAddr7ThirdActionClickListener(this));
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
	 * Sends an implicit "LocationRequest" broadcast whose int extra "ACTION" carries the given
	 * code.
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
		return getLayoutInflater().inflate(R.layout.query_addr7_activity, null);
	}

	/**
	 * Built together with the activity, so it is ready before the first onResume registers it.
	 */
	private BroadcastReceiver receiver = new QueryAddr7LocationReceiver(this);

}
