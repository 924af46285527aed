/*
 * Shows a patrol record as two swipeable pages, a detail form and a photo page, under a title bar
 * with a back button. onCreate copies the "action" and "id" intent extras into fields before
 * initView runs, because initView uses them to set up the photo presenter's mode and record id.
 * The photo presenter is kept in a field so onSaveId can give it a record id later. Activity
 * results are passed on to both page fragments.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.CheckFixDetailPagerAdapter;
import com.talrivex.res.check.fragment.CheckFixDetailInfoFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.fragment.PhotoInfoMvpFragment;
import com.talrivex.ui.presenter.impl.ImageCameraPresenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.Watermark;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;

/**
 * 巡维信息编辑
 */

public class CheckFixDetailActivity extends BaseActivity {

	/**
	 * Page order follows list order: index 0 is the detail form and index 1 is the photo page.
	 * onActivityResult also walks this list.
	 */
	private final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	/**
	 * Assigned in initView. onSaveId dereferences it, so it must not be called before onCreate has
	 * finished.
	 */
	private ImageCameraPresenter photoPresenter ;
	/**
	 * Both defaults are replaced in onCreate. getStringExtra returns null for a missing extra, and
	 * then neither mode branch in initView matches.
	 */
	private String actType = "show";
	private String id_2 = "";
	
	private void initView() {

		setContentView(R.layout.activity_checkfix_deail);
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		ViewPagerSlideTitle pageTitle = (ViewPagerSlideTitle) findViewById(R.id.pager_title);
		pageTitle.setmViewPagerId(viewPager.getId());
		// With only two pages, a limit of 1 keeps the page that is not shown alive as well, so
		// neither fragment is torn down while swiping.
		viewPager.setOffscreenPageLimit(1);

		TitleBarView titleView = (TitleBarView) findViewById(R.id.checkfix_detail_activity_title);
		titleView.setTitleText("巡维详情");
		titleView.setLeftBtnClickListener(new CheckFixDetailBackListener(this));

		CheckFixDetailInfoFragment fragmentCheckFixDetailInfo = new CheckFixDetailInfoFragment();
		
		//照片Fragment
		PhotoInfoMvpFragment fragmentPhoto = new PhotoInfoMvpFragment();
		// The presenter is taken from the photo fragment before the pager attaches it. All
		// operation names, watermarks and mode are set on it here in advance.
		photoPresenter = (ImageCameraPresenter) fragmentPhoto.getPhotoInfoPresenter();
		photoPresenter.setDeleteOperation("deletePatrolLogImage");//删除图片请求路径
		photoPresenter.setQueryOperation("queryPatrolLogImageById");//查询图片信息请求路径
		photoPresenter.setUploadOperation("updatePatrolLogImage");//上传图片信息请求路径

		ArrayList<Watermark> watermarks = new ArrayList<Watermark>();
		Watermark wm = new Watermark();
		wm.setType(1);
		watermarks.add(wm);
		photoPresenter.setWatermarks(watermarks);
		
		// "add" sets the mode and no id. "show" sets the mode and the id, but only when the id is
		// non-empty. Any other value, including null, leaves the presenter unconfigured.
		if("add".equals(actType)) 
			photoPresenter.setOperationType("add");
		else if("show".equals(actType)) {
			photoPresenter.setOperationType("show");
			if(!StringUtil.isEmpty(id_2)) {
				photoPresenter.setDeviceId(id_2);
			}
		}
		
		mFragments.add(fragmentCheckFixDetailInfo);
		mFragments.add(fragmentPhoto);

		CheckFixDetailPagerAdapter pagerAdapter = new CheckFixDetailPagerAdapter(getSupportFragmentManager(), mFragments);
		viewPager.setAdapter(pagerAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every fragment gets every result, whichever page started the request, so each fragment
		// has to filter by requestCode itself.
		for (Fragment f : mFragments) {
			f.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, which reads actType and id_2.
		actType = getIntent().getStringExtra("action");
		id_2 = getIntent().getStringExtra("id");
		initView();
		
	}
	
	/**
	 * The "add" branch of initView never sets a device id, so this supplies one. It is the same
	 * call the "show" branch makes with the intent id.
	 */
	public void onSaveId(String id) {
		photoPresenter.setDeviceId(id);
	}

}
