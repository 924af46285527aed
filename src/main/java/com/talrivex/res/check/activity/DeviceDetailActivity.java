/*
 * Shows one device in one of two modes, chosen by the "action" intent extra, which defaults to
 * "show". onCreate first reads the action, sub-type name, sub-type id ("resSpecId") and device id,
 * and the layout builders and initTitle depend on those values. Show mode builds a swipeable pager
 * of three tabs, and its middle tab depends on the sub-type id and the province code. Any other
 * action builds add mode with a single DeviceDetailFragment. Activity results are passed on to the
 * attached fragments, and updateVPagerPanelFragment can later swap a panel-error tab for another
 * fragment.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.DeviceDetailPagerAdapter;
import com.talrivex.res.check.fragment.DeviceDetailFragment;
import com.talrivex.res.check.fragment.DevicePanel4BigResFragment;
import com.talrivex.res.check.fragment.DevicePanelErrorFragment;
import com.talrivex.res.check.fragment.DevicePictureFragment;
import com.talrivex.res.check.fragment.PipelineFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity {
	String mDeviceId;
	String mSubTypeId;
	private String mSubTypeName;
	private DeviceDetailPagerAdapter mAdapter;
	/**
	 * This is the same list instance the pager adapter holds, so updateVPagerPanelFragment edits
	 * it in place and then notifies the adapter.
	 */
	private final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private String mAction;
	
 
 
  
	 /**
		* @Title: initAddMode 
		* @return void    返回类型
	  */
	 private void initAddMode() {
		setContentView(R.layout.device_detail_activity);
		// The fragment is added only when the container is empty, so a fragment restored by the
		// manager after recreation is not added a second time.
		if (getSupportFragmentManager().findFragmentById(R.id.add_device_layout) == null) {
			DeviceDetailFragment deviceDetailFragment = new DeviceDetailFragment();
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			t.add(R.id.add_device_layout, deviceDetailFragment);
			t.commit();
		}
		initTitle(mSubTypeName+"新增");

	 }
	 /**
		* @Title: initShowMode 
		* @return void    返回类型
	  */
	 private void initShowMode() {
		// Show mode uses the pager layout, which must also contain the title bar view that
		// initTitle looks up.
		setContentView(R.layout.device_detail_activity_with_pager);
		ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
		ViewPagerSlideTitle pagerTitleLayout = (ViewPagerSlideTitle) findViewById(R.id.pager_title);
		// The title strip is bound to the pager through the pager's view id.
		pagerTitleLayout.setmViewPagerId(mViewPager.getId());

		
		// All five fragments are created, but only the detail tab, one middle tab and the picture
		// tab go into the list.
		DeviceDetailFragment deviceDetailFragment = new DeviceDetailFragment();
		DevicePanel4BigResFragment panelFragment=new DevicePanel4BigResFragment();
		DevicePictureFragment pictureFragment = new DevicePictureFragment();
		DevicePanelErrorFragment errorFragment = new DevicePanelErrorFragment();
		PipelineFragment pFragment=new PipelineFragment();

		mFragments.add(deviceDetailFragment);
		// 天津按设备类型显示管道、面板故障或面板页签
		if ("301001".equalsIgnoreCase(mSubTypeId)
				&& "TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			mFragments.add(pFragment);
		}else if (!ServiceCodes.isDataServiceCode(mSubTypeId)
				&& !ServiceCodes.isAccessCode(mSubTypeId)
				&& !ServiceCodes.isNgnCode(mSubTypeId)
				&& !ServiceCodes.isSpecialCode(mSubTypeId)
				&& "TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			// This branch is reached in "TJ" when the sub-type is not "301001" and none of the
			// four ServiceCodes checks match. Every non-"TJ" province falls through to the plain
			// panel tab.
			mFragments.add(errorFragment);
		} else {
			mFragments.add(panelFragment);
		}
		// The tab order is fixed: detail first, the chosen middle tab second, pictures third.
		mFragments.add(pictureFragment);
		mAdapter = new DeviceDetailPagerAdapter(getSupportFragmentManager(),
				mFragments);
		mViewPager.setAdapter(mAdapter);
		initTitle(mSubTypeName+"信息");
		
	}

	/**
	 * @param title
	 */
	private void initTitle(String title) {
		// Add mode and show mode both call this, so both layouts must contain this title bar id.
		TitleBarView titleBar=(TitleBarView)findViewById(R.id.device_detail_activity_title);
		titleBar.setTitleText(title);
		titleBar.setLeftBtnClickListener(new DeviceDetailBackClickListener(this));
		titleBar.setTitleRightText("定位");
		// The "定位" text always gets a click listener, but it is made visible only for a locatable
		// sub-type in show mode. Otherwise it keeps the visibility the layout gives it.
		if(ServiceCodes.isLocatableCode(mSubTypeId)&&"show".equalsIgnoreCase(mAction)){
		    titleBar.setRightTvVisibility(View.VISIBLE);
		}
		titleBar.setRightTextClickListener(new DeviceDetailMapClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager m = getSupportFragmentManager();
		List<Fragment> fs = m.getFragments();
		// Every non-null fragment in the manager gets the result, not just the one that started
		// the request, so each fragment must check the request code itself.
		for (Fragment f : fs) {
			if (f != null) {
				f.onActivityResult(requestCode, resultCode, data);
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The intent must carry extras. Any key that is missing falls back to the default given in
		// its getString call.
		Bundle bundle = getIntent().getExtras();
		mAction=bundle.getString("action", "show");
		mSubTypeName = bundle.getString("deviceSubTypeName", "");
		mSubTypeId = bundle.getString("resSpecId", "");
		mDeviceId = bundle.getString("deviceId", "");
		// The match ignores case, and any other action, for example "add", opens add mode.
		if ("show".equalsIgnoreCase(mAction)) {
			initShowMode();
		} else {
			initAddMode();
		}
	}

	/**
	 * 更新面板业务
	 * @param fragment
	 */
	public void updateVPagerPanelFragment(Fragment fragment) {
		// Replaces each DevicePanelErrorFragment tab with the given fragment and notifies the
		// adapter after each replacement. A null argument, or a list with no such tab (as in add
		// mode, where the list is empty), leaves the pager unchanged.
		if(fragment!=null){
			if (mFragments != null) {
				for (int i = 0; i < mFragments.size(); i++) {
					if (mFragments.get(i) instanceof DevicePanelErrorFragment) {
						mFragments.set(i, fragment);
						mAdapter.notifyDataSetChanged();
					}
				}
				
			}
		}
	}



}
