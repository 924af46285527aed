/*
 * Hosts the add, modify and show screens for an advert device; the intent's "action" extra picks
 * the mode, which sets the title text and the footer's middle button label. createPresenter builds
 * three presenters that share one list: the save presenter goes back to the base class, and the
 * other two go to the base-info and photo fragments. initView places those fragments in a
 * ViewPager under a slide-title strip, copies every intent extra into the save presenter and
 * configures the photo presenter. initView depends on createPresenter having run first, because it
 * uses the presenters that createPresenter creates. setEditable switches the mode between modify
 * and show and refreshes both labels.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.businesshall.R;
import com.talrivex.res.businesshall.View.impl.AdvertEditView;
import com.talrivex.res.businesshall.adapter.AdvertEditAdapter;
import com.talrivex.res.businesshall.advert.presenter.AdvertEditPresenterImpl;
import com.talrivex.res.businesshall.advert.presenter.AdvertSavePresenter;
import com.talrivex.res.businesshall.fragment.AdvertBaseInfoFragment;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.ImageCameraPresenter;
import com.talrivex.ui.fragment.PhotoInfoMvpFragment;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.util.Watermark;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告设备编辑页面
 * 
 */
public class AdvertEditFragmentActivity extends AdvertEditView {

	/**
	 * Mode string, matched case-insensitively against "add", "modify" and "show"; any other value,
	 * including null when the intent has no extras, makes both label methods return an empty
	 * string.
	 */
	private String mActionName;

	/**
	 * Created in initEditModel; setEditable dereferences it, so setEditable only works after
	 * initView has run.
	 */
	private AdvertBaseInfoFragment advertBaseInfoFragment;
	private PhotoInfoMvpFragment mPhotoFragment;

	// header
	private TitleBarView mTitleBarView;

	// content
	private List<String> mFragmentTitles = new ArrayList<String>();
	/**
	 * Kept parallel with mFragmentTitles, so index i here is the page titled by index i there;
	 * also walked to forward activity results.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	// footer
	private PageFooterBar4Text mFootView;
	/**
	 * Returned from createPresenter; initView stores every intent extra in it as a field.
	 */
	AdvertSavePresenter mEditPresenter;

	private AdvertEditPresenterImpl mBaseInfoPresenter;
	private ImageCameraPresenter mPhotoInfoPresenter;

	/**
	 * Add and modify both label the button with the save string, and show uses the edit string, so
	 * after setEditable(false) the button reads edit.
	 */
	private String getFootMidName() {
		if ("add".equalsIgnoreCase(mActionName)) {
			return getResources().getString(R.string.save);
		} else if ("modify".equalsIgnoreCase(mActionName)) {
			return getResources().getString(R.string.save);
		} else if ("show".equalsIgnoreCase(mActionName)) {
			return getResources().getString(R.string.edit);
		} else {
			return "";
		}
	}

	private String getTitleName() {
		if ("add".equalsIgnoreCase(mActionName)) {
			return getResources().getString(R.string.advert_title_add);
		} else if ("modify".equalsIgnoreCase(mActionName)) {
			return getResources().getString(R.string.advert_title_modify);
		} else if ("show".equalsIgnoreCase(mActionName)) {
			return getResources().getString(R.string.advert_title_details);
		} else {
			return "";
		}
	}

	/**
	 * The 50dp title strip is added before the pager so it sits above it. Titles and fragments are
	 * appended in the same order, so tab 0 is base info and tab 1 is photos. Each fragment
	 * receives its presenter here, so initPresenter must already have filled those fields.
	 */
	private void initEditModel(ViewGroup parentLayout) {
		ViewPagerSlideTitle mViewPagerSlideTitle = new ViewPagerSlideTitle(this);
		int height = ViewUtils.dpToPx(this, 50.0F);
		parentLayout.addView(mViewPagerSlideTitle,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		mFragmentTitles.add(getResources().getString(R.string.base_info));
		advertBaseInfoFragment = new AdvertBaseInfoFragment();
		advertBaseInfoFragment.setPresent(mBaseInfoPresenter);
		mFragments.add(advertBaseInfoFragment);

		mFragmentTitles.add(getResources().getString(R.string.photo_info));
		mPhotoFragment = new PhotoInfoMvpFragment();
		mPhotoFragment.setPresent(mPhotoInfoPresenter);
		mFragments.add(mPhotoFragment);

		ViewPager viewpager = new ViewPager(this);
		AdvertEditAdapter mAdvertEditAdapter = new AdvertEditAdapter(
				getSupportFragmentManager(), this.mFragments,
				this.mFragmentTitles);

		// The slide title finds the pager through this id, so the id has to be assigned before
		// setmViewPagerId reads it below.
		viewpager.setId(0x2000005);
		viewpager.setAdapter(mAdvertEditAdapter);
		parentLayout.addView(viewpager,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mViewPagerSlideTitle.setmViewPagerId(viewpager.getId());

		mViewPagerSlideTitle.setCurrentItem(0);
	}

	/**
	 * The save and base-info presenters both get the shared list of all three presenters, which
	 * gives them a way to reach the others; the photo presenter is not handed the list.
	 */
	private void initPresenter() {
		List<Presenter> presenters = new ArrayList<Presenter>();
		mEditPresenter = new AdvertSavePresenter();
		presenters.add(mEditPresenter);
		mBaseInfoPresenter = new AdvertEditPresenterImpl();
		presenters.add(mBaseInfoPresenter);
		mPhotoInfoPresenter = new ImageCameraPresenter();
		presenters.add(mPhotoInfoPresenter);
		mEditPresenter.setPresenters(presenters);
		mBaseInfoPresenter.setPresenters(presenters);
	}

	@Override
	protected Presenter createPresenter() {
		initPresenter();
		return mEditPresenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(
				R.layout.advert_edit_fragment_activity, null);
	}

	@Override
	public View getView() {
		return mContentView;
	}

	@Override
	public void initView() {
		Bundle args = getIntent().getExtras();
		if (args != null) {
			// Falls back to "add" when extras exist but carry no action key.
			mActionName = args.getString("action", "add");
			// Every extra, including action and id, is copied as a string field into the save
			// presenter; Bundle.getString yields null for an extra stored under a non-string type.
			for (String key : args.keySet()) {
				String value = args.getString(key);
				mEditPresenter.putField(key, value);
			}

			mPhotoInfoPresenter.setOperationType(mActionName);
			mPhotoInfoPresenter.setDeviceId(args.getString("id"));
		}
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText(getTitleName());
		LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.layout);
		initEditModel(mLinearLayout);

		mFootView = (PageFooterBar4Text) findViewById(R.id.bottom_actionbar);
		// 设置水印信息
		ArrayList<Watermark> markList = new ArrayList<Watermark>();
		// The photo presenter gets three watermark entries, one each of types 1, 2 and 3.
		Watermark water = new Watermark();
		water.setType(1);
		markList.add(water);
		water = new Watermark();
		water.setType(2);
		markList.add(water);
		water = new Watermark();
		water.setType(3);
		markList.add(water);

		mPhotoInfoPresenter.setWatermarks(markList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes each result delivered to the activity on to both fragments, so each can handle
		// the requests that concern it.
		for (Fragment f : mFragments) {
			f.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void setEditable(boolean flag) {
		// True switches the mode to modify and false to show; the base-info fragment, the title
		// and the footer label are all updated to match. For example, false gives the details
		// title and the edit label.
		if (flag) {
			mActionName = "modify";
			advertBaseInfoFragment.setEditable(flag);
		} else {
			mActionName = "show";
			advertBaseInfoFragment.setEditable(flag);
		}
		mTitleBarView.setTitleText(getTitleName());
		mFootView.setMiddleText(getFootMidName());
	}

	@Override
	public void setEvents() {

		this.mTitleBarView
				.setLeftBtnClickListener(new AdvertEditBackListener(this));

		// The label is computed from mActionName as it stands when events are set; setEditable
		// refreshes it later.
		mFootView.setMiddleText(getFootMidName(), new AdvertEditSubmitListener(
				this), true);

	}

}
