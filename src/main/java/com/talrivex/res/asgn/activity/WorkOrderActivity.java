/*
 * Builds the work-order screen in code: a title bar, a two-tab indicator and a
 * non-swipeable-capable pager, all inside one vertical layout. onCreate first builds the view,
 * which creates the pager adapter while the fragment slots are still empty. It then fills both
 * slots according to the user's province code and tells the adapter the data changed. Hebei codes
 * get the HB list and fetch fragments; every other code gets the NM pair and disables pager
 * swiping. Fragments report back through onFragmentInteraction, whose bundle getArguments returns.
 * The activity registers with the application in onCreate and unregisters in onDestroy.
 */
package com.talrivex.res.asgn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.NoScrollViewPager;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

public class WorkOrderActivity extends FragmentActivity implements
		FragmentInteractionListener<Bundle> {
	final String LOG_TAG = getClass().getSimpleName();

	final String[] fgmt_titles = { "我的工单", "待领工单" };
	/**
	 * One slot per tab title. Slots stay null until onCreate fills them, after the adapter already
	 * exists.
	 */
	final Fragment[] fragments = new Fragment[fgmt_titles.length];

	private NoScrollViewPager mPager;
	private WorkOrderPagerAdapter adapter;
	private ViewPagerSlideTitle indicator;

	/**
	 * Given only to the HB fetch fragment, built around this activity.
	 */
	private FetchWoSuccessListener fetchWoSuccessListener = new WoListRefreshAction(
			this);

	/**
	 * Given only to the NM fetch fragment.
	 */
	private Refreshable fetchWoNMSuccessListener = new NmRefreshAction( this);
   
	/**
	 * Last bundle received from a fragment; null until onFragmentInteraction is first called.
	 */
	Bundle bundle;

	private View initView(String title) {
		LinearLayout llayout = new LinearLayout(getBaseContext());
		llayout.setId(Integer.MAX_VALUE);
		llayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		llayout.setOrientation(LinearLayout.VERTICAL);
		llayout.setBackgroundResource(R.drawable.background);
		//1标题栏
		final TitleBarView titleBarView = new TitleBarView(getBaseContext());
		titleBarView.setTitleText(title);
		llayout.addView(titleBarView);
		titleBarView.getTitleLeftButton().setOnClickListener(
				new OrderBackClickListener(this));
		titleBarView.setTitleRightButtonVisibility(View.GONE);
		// Reads the launching intent's extras, not the field of the same name. A missing appAction
		// defaults to an empty string, so the next-step button appears only for a case-insensitive
		// WO_CONSTRUCTION match.
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if ("WO_CONSTRUCTION".equalsIgnoreCase(bundle.getString("appAction", ""))) {
				titleBarView.setRightTvVisibility(View.VISIBLE);
				titleBarView.setTitleRightText("下一步");
				titleBarView.setRightTextClickListener( new WoConstructionClickListener(this));
			}
		}

		//标签指示器
		indicator = new ViewPagerSlideTitle(getBaseContext());
		LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50.0F));
		llayout.addView(indicator, indicatorLayoutParams);
		// 页面
		mPager = new NoScrollViewPager(getBaseContext());
		adapter = new WorkOrderPagerAdapter(this, getSupportFragmentManager());
		// The pager needs an id because the indicator is bound to it through that id below.
		mPager.setId(0x02000005);
		mPager.setAdapter(adapter);
		LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llayout.addView(mPager, pagerParams);
		
		indicator.setmViewPagerId(mPager.getId());
		indicator.setCurrentItem(0);
		return llayout;
	}
	
	public Bundle getArguments(){
		return bundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			((MosApp) getApplication()).addActivity(this);
		// The view must be built first: the fragment setup below uses mPager and adapter, which
		// initView creates.
		setContentView(initView("工单列表"));
		// 河北各版本使用HB列表，其余使用NM列表
		if ("HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			@SuppressWarnings("rawtypes")
			final Fragment woList4hbFragment = new WoList4HBFragment();
			fragments[0] = woList4hbFragment;
			final FetchList4HBFragment fetchList4hbFragment = new FetchList4HBFragment();
			// Only the fetch fragment gets a listener. This branch leaves pager swiping enabled.
			fetchList4hbFragment.setFetchWoSuccessListener(fetchWoSuccessListener);
			fragments[1] = fetchList4hbFragment;
		} else {
			@SuppressWarnings("rawtypes")
			final Fragment newinstance = new WorkOrderList4NMFragment();
			fragments[0] = newinstance;

			final FetchList4NMFragment newinstance1 = new FetchList4NMFragment();
			newinstance1.setFetchWoNMSuccessListener(fetchWoNMSuccessListener);
			fragments[1] = newinstance1;

			// Swiping is turned off only for the non-Hebei pair.
			mPager.setNoScroll(true);
		}
		// Needed because the adapter was created before the slots were filled.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		((MosApp) getApplication()).removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onFragmentInteraction(Bundle bundle) {
		// Each call overwrites the previous bundle.
		this.bundle = bundle;
	}

	/****
	 * 设置当前要显示的页面
	 * 
	 * @param vpItem
	 */
	public void setPageViewCurrentItem(int vpItem) {
		// vpItem is a page index into fragments, so 0 or 1 here.
		mPager.setCurrentItem(vpItem);
	}

	/***
	 * 按页面设置标签的值
	 * 
	 * @param value
	 *            值
	 * @param vpItem
	 *            设置的是第几个标签的值
	 */
	public void setTextCount(String value, int vpItem) {
		// vpItem selects the tab in the same 0-based order as fgmt_titles.
		indicator.setTextCount(value, vpItem);
	}
}
