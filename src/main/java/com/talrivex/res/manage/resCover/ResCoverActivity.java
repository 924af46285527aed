/*
 * Host screen for resource coverage, built in code rather than from a layout. It holds a title bar
 * and a ViewPager of coverage tabs. Normally there are two tabs, address-to-device and
 * device-to-address, with a slide indicator. When the intent has VIEWNAME "RESCOVER" there is only
 * the address tab and no indicator. Each activity result is passed to every attached fragment, and
 * fragments can store a Bundle through onFragmentInteraction; the pager adapter later uses that
 * Bundle as fragment arguments.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.manage.R;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

/**
 * 资源覆盖
 *
 */
public class ResCoverActivity extends FragmentActivity implements FragmentInteractionListener<Bundle> {
	
	final String LOG_TAG = getClass().getSimpleName();
	
	final String[] fgmt_titles = new String[] { 
		"地址覆盖设备", "设备覆盖地址"
	};
	/**
	 * ResCoverPagerAdapter reads this array for its page count and pages, so it must hold its
	 * final contents before the adapter is created.
	 */
	Fragment[] fragments = new Fragment[2];
	/**
	 * Null until onFragmentInteraction runs; the pager adapter hands it to each fragment as its
	 * arguments.
	 */
	Bundle bundle;
	// ViewPagerSlideTitle 滑动指示器
	private ViewPagerSlideTitle indicator;

	/**
	 * Builds the whole view tree: title bar, then an optional indicator, then the pager. The mode
	 * check must come before the adapter is created, because the adapter sizes itself from
	 * fragments.
	 */
	private View initView(String title) {
		LinearLayout layout = new LinearLayout(getBaseContext());
		// Gives the root layout an id of its own.
		layout.setId(Integer.MAX_VALUE); // 设置根节点唯一ID
		layout.setLayoutParams(
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(R.drawable.background);
		//标题
		TitleBarView titleBarView = new TitleBarView(getBaseContext());
		titleBarView.setTitleText(title);
		layout.addView(titleBarView);
		titleBarView.setLeftBtnClickListener(new ResCoverBackClickListener(this));
		titleBarView.setTitleRightButtonVisibility(View.GONE);

		// This local bundle is the intent's extras, not the bundle field.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null && "RESCOVER".equalsIgnoreCase(bundle.getString("VIEWNAME"))){
			// The two-slot array is replaced with a one-slot array, so getCount returns 1 and
			// index 1 is never requested.
			fragments = new Fragment[1];
			fragments[0] = new AddrCoverDeviceFragment();
		} else{
			fragments[0] = new AddrCoverDeviceFragment();
			fragments[1] = new DeviceCoverAddrFragment();
			indicator = new ViewPagerSlideTitle(getBaseContext());
	        // LinearLayout 布局参数
	        LinearLayout.LayoutParams indicatorParams =
	        		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50f));
	        layout.addView(indicator, indicatorParams);
		}
		
		ViewPager viewPager = new ViewPager(getBaseContext());
		ResCoverPagerAdapter pagerAdapter = new ResCoverPagerAdapter(this, getSupportFragmentManager());
        // 设置主体ViewPager控件ID
        viewPager.setId(33554437);
        viewPager.setAdapter(pagerAdapter);
		layout.addView(viewPager, 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// In RESCOVER mode indicator stays null and no indicator is attached.
		if(this.indicator != null){
        	indicator.setmViewPagerId(viewPager.getId());
            indicator.setCurrentItem(0);
        }
		
		return layout;
	}
	
	/**
	 * Returns the Bundle last stored by onFragmentInteraction, or null if nothing has been stored.
	 */
	public Bundle getArgments() {
		return this.bundle;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every attached fragment receives every result; each fragment checks the request code
		// itself.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			f.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The whole content view comes from initView, so fragments and the adapter exist once
		// onCreate returns.
		setContentView(initView("资源覆盖"));
	}

	@Override
	public void onFragmentInteraction(Bundle params) {
		// Only fragments that getItem builds after this call receive the new Bundle as their
		// arguments.
		this.bundle = params;
	}
}
