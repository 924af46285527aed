/*
 * Screen that lists addresses of the small-area or village kind, with an AddrQueryFragment as its
 * presenter. The launching intent's queryType extra picks the mode: "nextAddr" hides the
 * scan/search bar and locks the title dropdown, and any other value leaves them active. setEvents
 * wires the title buttons, search, scan and list scrolling to listener classes in this package and
 * relies on the fields set in initView. Activity results, including the address-level pick started
 * from the title, go on to the presenter. The presenter can replace the title through
 * setTitleName.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.manage.R;
import com.talrivex.res.manage.address.query.AddrQueryFragment;
import com.talrivex.res.manage.view.TitleView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

/**
 * 地址覆盖设备列表
 * 
 */
public class AddrCoverDevListActivity extends
	BaseMvpActivity<AddrQueryFragment> implements TitleView {

	private TitleBarView mTitleBarView;
	private RmsListView mListView;
	/** 条形码 **/
	QrScanSearchView mQrScanSearchView;
	private Bundle mBundle;

	@Override
	protected AddrQueryFragment createPresenter() {
		return new AddrQueryFragment();
	}
	
	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.addr_cover_dev_list_activity, null);
	}

	@Override
	protected void initView() {
		// The extras can be null when the activity is started without extras; the mode check below
		// allows for that.
		mBundle = getIntent().getExtras();
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("小区/自然村");
		mTitleBarView.setTitleDownArrowVisibility(View.VISIBLE);
		mTitleBarView.setTitleMiddleButtonClickable(true);
		
		mQrScanSearchView = (QrScanSearchView) findViewById(R.id.qr_scan_search_view);
		mQrScanSearchView.setHint("");
		// When queryType is absent it defaults to "name", so only an explicit "nextAddr", in any
		// letter case, switches to the locked mode.
		if(mBundle != null && "nextAddr".equalsIgnoreCase(mBundle.getString("queryType", "name"))){
			mQrScanSearchView.setVisibility(View.GONE);
			mTitleBarView.setTitleDownArrowVisibility(View.GONE);
			mTitleBarView.setTitleMiddleButtonClickable(false);
		}
		mListView = (RmsListView) findViewById(R.id.lv);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents() {
		// The listeners are set in both modes; in "nextAddr" mode the search bar is hidden and the
		// middle button is not clickable, so these listeners do nothing there.
		mTitleBarView.setLeftBtnClickListener(new ListBackClickListener(this));
		// The middle title button opens the address-level dictionary with request code 581, and
		// the result comes back through onActivityResult.
		mTitleBarView.setMiddleBtnClickListener(new DictionaryQueryClickListener(this));
		mQrScanSearchView.setOnSearchClickListener(new AddrCoverSearchClickListener(this));
		mQrScanSearchView.setOnScanClickListener(new AddrCoverScanClickListener(this));
		mListView.setScrollListener(new AddrCoverRefreshCallback(this));
	}
	
	@Override
	public void setTitleName(String title) {
		// This replaces the fixed title set in initView; StringUtil.toStr is applied to the
		// incoming title before it is shown.
		mTitleBarView.setTitleText(StringUtil.toStr(title));
	}
}
