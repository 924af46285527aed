/*
 * Inspection checklist screen with three pager pages: basic device info, the inspection form and
 * photos. onCreate hides the soft keyboard, reads resSpecId and resSpecName from the extras and
 * calls initShowMode. initShowMode inflates the pager layout, builds and wires the fragments, and
 * sets the adapter before the title. The photo fragment's presenter is pointed at the
 * QR-code-check image operations and also handed to the QrCodeCheckFragment, which the inspection
 * page receives as its presenter, so the form and the photo page share one image source.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.DeviceInspectPagerAdapter;
import com.talrivex.res.check.fragment.DeviceDetailFragment;
import com.talrivex.res.check.fragment.DeviceInspectFragment;
import com.talrivex.res.check.fragment.DevicePictureFragment;
import com.talrivex.res.check.device.QrCodeCheckFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.presenter.WatermarkPresenter;
import com.talrivex.ui.presenter.impl.ImageCameraPresenter;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备核查
 *
 */
public class DeviceInspectFragmentActivity extends BaseActivity {
	/**
	 * Pages appear in the order they are added: basic info, inspection, photos.
	 */
	private final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private String mResSpecId;
	private String mResSpecName;

	private void initShowMode() {
		this.setContentView(R.layout.device_detail_activity_with_pager);
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		ViewPagerSlideTitle viewPagerSlideTitle = (ViewPagerSlideTitle) findViewById(R.id.pager_title);
		viewPagerSlideTitle.setmViewPagerId(viewPager.getId());

		Fragment baseInfoDeviceFragment;
		
		// Private-line spec ids get ModifyDeviceFragment as the first page; every other id,
		// including an empty one, gets DeviceDetailFragment.
		baseInfoDeviceFragment = ServiceCodes.isPrivateLineCode(mResSpecId) ? new ModifyDeviceFragment()
				: new DeviceDetailFragment();

		
		/**
		 * 照片获取的Fragment
		 */
		DevicePictureFragment devicePictureFragment = new DevicePictureFragment();
		WatermarkPresenter watermarkPresenter = devicePictureFragment
				.getPhotoInfoPresenter();
		// The operation names are set before the presenter is shared below, so both users of it
		// call the same query, delete and upload operations.
		watermarkPresenter.setQueryOperation("queryQrCodeCheckImageById");
		watermarkPresenter.setDeleteOperation("deleteQrCodeCheckImageById");
		watermarkPresenter.setUploadOperation("uploadQrCodeCheckImage");
		
		
		
		DeviceInspectFragment deviceInspectFragment = new DeviceInspectFragment();
		QrCodeCheckFragment qrcodeCheckFragment = new QrCodeCheckFragment();
		// The cast requires the photo presenter to be an ImageCameraPresenter at run time,
		// otherwise a ClassCastException is thrown here.
		qrcodeCheckFragment.setDataSource((ImageCameraPresenter) watermarkPresenter);
		deviceInspectFragment.setPresent(qrcodeCheckFragment);

		mFragments.add(baseInfoDeviceFragment);
		mFragments.add(deviceInspectFragment);
		mFragments.add(devicePictureFragment);

		/* 初始化适配器 给ViewPager设置适配器 */
		viewPager.setAdapter(new DeviceInspectPagerAdapter(
				getSupportFragmentManager(), mFragments));
		
		// Runs after setContentView, because it looks up the title bar in that layout.
		initTitle("检查单");
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle(String title) {
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.device_detail_activity_title);
		titleBarView.setTitleText(title);
		titleBarView.setLeftBtnClickListener(new DeviceInspectFragmentBackClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		List<Fragment> list = getSupportFragmentManager().getFragments();
		for (Fragment fragment : list) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Bundle bundle = getIntent().getExtras();
		// Both values default to an empty string when missing.
		mResSpecId = bundle.getString("resSpecId", "");
		mResSpecName = bundle.getString("resSpecName", "");

		initShowMode();
	}

}
