/*
 * Builds the tabbed detail screen for one residential area, with one pager tab per kind of related
 * data. initPresenter creates a GridPresenterGroup and one child presenter per tab, and the group
 * is what createPresenter returns. initView then hands each tab fragment its own child presenter.
 * Because initView reads those presenter fields, it depends on createPresenter having already run.
 * The tab titles and fragments are kept in two parallel lists that the adapter pairs by index.
 * When the province code is SX, the user, mobile and project tabs are left out.
 */
package com.talrivex.res.grid.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.Addr6DetailAdapter;
import com.talrivex.res.grid.fragment.Addr6BaseInfoFragment;
import com.talrivex.res.grid.fragment.Addr6BuildingListFragment;
import com.talrivex.res.grid.fragment.Addr6CoverListFragment;
import com.talrivex.res.grid.fragment.Addr6FaultListFragment;
import com.talrivex.res.grid.fragment.Addr6MobileListFragment;
import com.talrivex.res.grid.fragment.Addr6ProjectListFragment;
import com.talrivex.res.grid.fragment.Addr6UserListFragment;
import com.talrivex.res.grid.presenter.impl.AddrInfoPresenter;
import com.talrivex.res.grid.presenter.impl.ChildAddrPresenter;
import com.talrivex.res.grid.presenter.impl.CoverDeviceListPresenter;
import com.talrivex.res.grid.presenter.impl.CustomerListPresenter;
import com.talrivex.res.grid.presenter.impl.GridPresenterGroup;
import com.talrivex.res.grid.presenter.impl.MobileNetworkSelectPresenter;
import com.talrivex.res.grid.presenter.impl.ProjectListPresenter;
import com.talrivex.res.grid.presenter.impl.PublicFaultListPresenter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.ScrollPagerTitle;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区资源详情Fragment页面
 */
public class Addr6DetailFragmentActivity extends BaseMvpActivity {
	/**
	 * Group returned from createPresenter; the child presenters below are attached to it.
	 */
	private GridPresenterGroup mAddr6Presenter;
	private AddrInfoPresenter mBaseInfoPresenter;
	private PublicFaultListPresenter mFaultPresenter;
	private CoverDeviceListPresenter mCoverInfoPresenter;
	private CustomerListPresenter mUserPresenter;
	private ChildAddrPresenter mBuildingPresenter;
	private MobileNetworkSelectPresenter mMobilePresenter;
	private ProjectListPresenter mProjectPresenter;
	private TitleBarView mTitleBarView;

	/**
	 * Tab fragments. Those that initView skips stay null.
	 */
	Addr6BaseInfoFragment addr6BaseInfoFragment;
	Addr6FaultListFragment faultListFragment;
	Addr6CoverListFragment coverListFragment;
	Addr6UserListFragment userListFragment;
	Addr6MobileListFragment mobileListFragment;
	Addr6BuildingListFragment buildingListFragment;
	Addr6ProjectListFragment projectListFragment;

	/**
	 * Pages and their titles, appended in step so that index i in one list matches index i in the
	 * other. Each is added to once per initView call.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private List<String> mFragmentTitles = new ArrayList<String>();

	/**
	 * Fills every presenter field and puts all of them, the group first, into the group's child
	 * list. All eight are created even when their tabs are not shown.
	 */
	private void initPresenter() {
		List<Presenter> presenters = new ArrayList<Presenter>();
		mAddr6Presenter = new GridPresenterGroup();
		presenters.add(mAddr6Presenter);

		// 基础信息
		mBaseInfoPresenter = new AddrInfoPresenter();
		presenters.add(mBaseInfoPresenter);

		// 故障
		mFaultPresenter = new PublicFaultListPresenter();
		presenters.add(mFaultPresenter);

		mCoverInfoPresenter = new CoverDeviceListPresenter();
		presenters.add(mCoverInfoPresenter);

		mUserPresenter = new CustomerListPresenter();
		presenters.add(mUserPresenter);

		mBuildingPresenter = new ChildAddrPresenter();
		presenters.add(mBuildingPresenter);

		mMobilePresenter = new MobileNetworkSelectPresenter();
		presenters.add(mMobilePresenter);

		mProjectPresenter = new ProjectListPresenter();
		presenters.add(mProjectPresenter);
		// Attaches the children after the list is complete, so the group sees every child
		// presenter.
		mAddr6Presenter.setChildPresenters(presenters);
	}

	@Override
	protected Presenter createPresenter() {
		// Presenter fields must be set here because initView later passes them to the fragments.
		initPresenter();
		return mAddr6Presenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.addr6_detail_activity, null);
	}

	@Override
	protected void initView() {
		// Writes the code into this activity's own Intent, so anything that reads getIntent()
		// afterwards sees it.
		getIntent().putExtra("uiCode", "50000177");
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("小区详情");
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		// Tab strip sized to full width and 50dp high. It sits above the pager, which is added to
		// the same layout later.
		ScrollPagerTitle mTabPagerIndicator = new ScrollPagerTitle(this);
		layout.addView(mTabPagerIndicator, new LayoutParams(
				LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50)));

			// Each tab adds its title before its fragment so the two lists stay aligned.
			mFragmentTitles.add("基础");
			addr6BaseInfoFragment = new Addr6BaseInfoFragment();
			addr6BaseInfoFragment.setPresent(mBaseInfoPresenter);
			mFragments.add(addr6BaseInfoFragment);

			mFragmentTitles.add("故障");
			faultListFragment = new Addr6FaultListFragment();
			faultListFragment.setPresent(mFaultPresenter);
			mFragments.add(faultListFragment);

			mFragmentTitles.add("覆盖");
			coverListFragment = new Addr6CoverListFragment();
			coverListFragment.setPresent(mCoverInfoPresenter);
			mFragments.add(coverListFragment);

			// 用户（放在楼宇之前）
			if(!"SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
				mFragmentTitles.add("用户");
				userListFragment = new Addr6UserListFragment();
				userListFragment.setPresent(mUserPresenter);
				mFragments.add(userListFragment);
			}

			mFragmentTitles.add("楼宇");
			buildingListFragment = new Addr6BuildingListFragment();
			buildingListFragment.setPresent(mBuildingPresenter);
			mFragments.add(buildingListFragment);
		// Same province test, applied to the last two tabs.
		if(!"SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			mFragmentTitles.add("移网");
			mobileListFragment = new Addr6MobileListFragment();
			mobileListFragment.setPresent(mMobilePresenter);
			mFragments.add(mobileListFragment);

			mFragmentTitles.add("工程");
			projectListFragment = new Addr6ProjectListFragment();
			projectListFragment.setPresent(mProjectPresenter);
			mFragments.add(projectListFragment);
		}
		ViewPager mViewPager = new ViewPager(this);
		Addr6DetailAdapter adapter = new Addr6DetailAdapter(getSupportFragmentManager(), mFragments, mFragmentTitles);
		// The pager is built in code, so it gets a fixed id here. Fragment pager adapters need the
		// container view to have an id.
		mViewPager.setId(0x2000005);
		mViewPager.setAdapter(adapter);
		layout.addView(mViewPager, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Links the tab strip to the pager only after the adapter is set, so the strip can read
		// the titles.
		mTabPagerIndicator.setViewPager(mViewPager);
	}
	

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new Addr6DetailBackClickListener(this));
	}

}
