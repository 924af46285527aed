/*
 * Hosts the resource maintenance screen: a title bar, a search field with scan and search buttons,
 * and the resource views below them. onCreate first builds the presenters and links the route, Ont
 * and BarCode ones into a DataDispatchPresenter. It then builds the layout by province: SX gets a
 * single CurrentResFragment with no tabs, and other provinces get a ViewPager of four or five
 * fragments under a slide-title indicator. Both searches and scans find the visible fragment and
 * pass the key to that fragment's presenter. The package-private fields are shared with the
 * listener classes in this package.
 */
package com.talrivex.res.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.ButtonView;
import com.talrivex.res.maintain.callback.DetailCallback;
import com.talrivex.res.maintain.callback.LocationCallback;
import com.talrivex.res.maintain.callback.PanelCallback;
import com.talrivex.res.maintain.callback.ResourceMaintainView;
import com.talrivex.res.maintain.callback.impl.BarCodeFragment;
import com.talrivex.res.maintain.callback.impl.DataDispatchPresenter;
import com.talrivex.res.maintain.callback.impl.OntInfoFragment;
import com.talrivex.res.maintain.callback.impl.ResourceQueryPresenter;
import com.talrivex.res.maintain.callback.impl.SplitterFragment;
import com.talrivex.res.maintain.adapter.ServManageAdapter;
import com.talrivex.res.maintain.fragment.CurrentResFragment;
import com.talrivex.res.maintain.fragment.MarkInfoFragment;
import com.talrivex.res.maintain.fragment.NmsInfoFragment;
import com.talrivex.res.maintain.fragment.RecentResFragment;
import com.talrivex.ui.presenter.ParamsPresenter;
import com.talrivex.ui.presenter.impl.RouteInfoFragment;
import com.talrivex.ui.fragment.RouteListInfoFragment;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

public class ServManageActivity extends FragmentActivity{
	private TitleBarView mTitleBarView;
	/**
	 * Read by SearchClickListener for the typed key, and set to the scanned code in
	 * onActivityResult.
	 */
	QrScanSearchView mQrScanSearchView;
	/**
	 * Each holds the last fragment of its kind found visible by a search or scan; in the tabbed
	 * layout, onCreate first sets them to the created tabs.
	 */
	RouteListInfoFragment routeListInfoFragment;
	NmsInfoFragment nmsInfoFragment;
	MarkInfoFragment markInfoFragment;
	CurrentResFragment currentResFragment;

	RecentResFragment recentResFragment;

	Fragment currentFragment;

	/**
	 * Created only in the tabbed layout, so it stays null under SX.
	 */
	ViewPagerSlideTitle indicator;

	/**
	 * Titles and fragments are added in step, so each title index matches its fragment index in
	 * the adapter.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private List<String> mFragmentTitles = new ArrayList<String>();
	private int pos;

	/**
	 * Receives showPanelData from the current-resource listeners and holds the route, detail and
	 * location callbacks set in onCreate.
	 */
	PanelCallback mPresenter;
	/**
	 * The search path calls queryByAccNbr on it and the scan path calls queryBySn.
	 */
	ResourceMaintainView currentResPresenter;
	/**
	 * Gets setAccNbr from the search path and setSn from the scan path.
	 */
	ButtonView recentResPresenter;

	private  ParamsPresenter routeListInfoPresenter;
	private  DetailCallback nmsInfoPresenter;
	private  LocationCallback markInfoPresenter;
	
	/**
	 * Needs mQrScanSearchView to be found already, so onCreate calls this last.
	 */
	private void initSearchView(QrScanSearchView searchView) {

		searchView.setOnScanClickListener(new BarCodeScanClickListener(ServManageActivity.this));

		searchView.setOnSearchClickListener(new SearchClickListener(ServManageActivity.this));
	}

	/**
	 * Acts only on RESULT_OK. Code 584 is the scan started by BarCodeScanClickListener, and code
	 * 999 is passed on unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){   
            if(584 == requestCode){  
                //处理扫描结果（在界面上显示）   
                String barcode = data.getExtras().getString("result", "");  
              //设置条码文字
				mQrScanSearchView.setText(barcode);
				
				// Mirrors SearchClickListener with the keys swapped: barCode holds the scan and
				// keyName is blanked, so only one key is set at a time.
				Intent intent = ServManageActivity.this.getIntent();  
				intent.putExtra("keyName", "");
				intent.putExtra("barCode", barcode);  
				//设置关键字为条码
				for (Fragment fragment : getSupportFragmentManager().getFragments()) {
					//查询当前资源
					if (fragment instanceof CurrentResFragment && fragment.getUserVisibleHint()) {
						currentResFragment = (CurrentResFragment) fragment;
						// Unlike a typed search, the current tab queries by serial through
						// queryBySn.
						currentResPresenter.queryBySn(barcode);
					} 
					//查询历史资源
					else if (fragment instanceof RecentResFragment && fragment.getUserVisibleHint()) {
						recentResFragment = (RecentResFragment) fragment;
						recentResPresenter.setSn(barcode);
						
					} 
					else if (fragment instanceof RouteListInfoFragment && fragment.getUserVisibleHint()) {
						routeListInfoFragment = (RouteListInfoFragment) fragment;
					
						// Other tabs only return to the first tab, as in SearchClickListener.
						indicator.setCurrentItem(0);
					} 
					else if (fragment instanceof NmsInfoFragment && fragment.getUserVisibleHint()) {
						nmsInfoFragment = (NmsInfoFragment) fragment;
						indicator.setCurrentItem(0);
					} else if (fragment instanceof MarkInfoFragment && fragment.getUserVisibleHint()) {
						markInfoFragment = (MarkInfoFragment) fragment;
						indicator.setCurrentItem(0);
					}
				}
			
            	
            }else if(999==requestCode){
            	// Every attached fragment gets this result, visible or not.
            	for (Fragment fragment : getSupportFragmentManager().getFragments()) {
       				fragment.onActivityResult(requestCode, resultCode, data);
       		
				}
            }
                
        }   
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serv_manage_activity);
		
		 // Presenters are created before any fragment so that each fragment can be given its
		 // presenter through setPresent.
		 routeListInfoPresenter = new RouteInfoFragment();
		 nmsInfoPresenter = new OntInfoFragment();
		 markInfoPresenter = new BarCodeFragment();
		 
		 currentResPresenter = new ResourceQueryPresenter();
		 recentResPresenter = new SplitterFragment();
	
		
		// Links the route, detail and location callbacks to the presenter on which the
		// current-resource listeners call showPanelData.
		mPresenter = new DataDispatchPresenter();
		mPresenter.setListener(routeListInfoPresenter);
		mPresenter.setDetailCallback(nmsInfoPresenter);
		mPresenter.setLocationCallback(markInfoPresenter);
		
		mPresenter.attachActivity(this);
		
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("资源维护");
		mTitleBarView.setLeftBtnClickListener(new ServManageBackListener(ServManageActivity.this));
		mQrScanSearchView = (QrScanSearchView) findViewById(R.id.search_view);
		mQrScanSearchView.setHint("请输入号码查询或者扫描条码查询");
		mQrScanSearchView.setHintTextColor(getResources().getColor(R.color.line1));
		mQrScanSearchView.setSingleLine(true);
		mQrScanSearchView.setTextSize(14.0F);

		//山西省网不需要页签
		
		if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			// SX adds one CurrentResFragment directly into R.id.layout, with no pager or
			// indicator.
			currentResFragment = new CurrentResFragment();
			currentResFragment.setPresent(currentResPresenter);
			currentResFragment.setCurrentResChangedListener(new CurrentResChangedListener(ServManageActivity.this));
			 
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();


			ft.add(R.id.layout, currentResFragment);
		
			ft.commit();
		}else{
		// Other provinces add the indicator to R.id.layout before the ViewPager, so it comes first
		// in the layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
          indicator = new ViewPagerSlideTitle(this);
  		
		// The indicator fills the width and is 50dp high.
		LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50.0F));//宽 高
		layout.addView(indicator, indicatorParams);
		

			// Tab order is current, recent, route (skipped for NM), Nms info, then Mark info,
			// which gives five tabs, or four for NM.
			mFragmentTitles.add("当前资源");
  		    currentResFragment = new CurrentResFragment();
			currentResFragment.setPresent(currentResPresenter);
			
			// The tabbed layout uses the fallback listener, which forwards to showPanelData the
			// same way.
			currentResFragment.setCurrentResChangedListener(new CurrentResChangedFallbackListener(ServManageActivity.this));
  		    mFragments.add(currentResFragment);
    		
		
		// NM uses different titles for the second tab and the Nms tab.
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
			mFragmentTitles.add("拆机用户");
		} else {
			mFragmentTitles.add("历史资源");
		}

		recentResFragment = new RecentResFragment();
		recentResFragment.setPresent(recentResPresenter);
		mFragments.add(recentResFragment);
		// NM gets no route tab, so routeListInfoFragment stays null there.
		if (!"NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
			mFragmentTitles.add("路由信息");
			routeListInfoFragment = new RouteListInfoFragment();
			routeListInfoFragment.setPresent(routeListInfoPresenter);
			mFragments.add(routeListInfoFragment);
		}
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
			mFragmentTitles.add("实时光功率");
		} else {
			mFragmentTitles.add("网优信息");
		}
		nmsInfoFragment = new NmsInfoFragment();
		
		nmsInfoFragment.setPresent(nmsInfoPresenter);
		mFragments.add(nmsInfoFragment);
		mFragmentTitles.add("光猫签标");
		markInfoFragment = new MarkInfoFragment();
		
		markInfoFragment.setPresent(markInfoPresenter);
		mFragments.add(markInfoFragment);
		
		ViewPager viewPager = new ViewPager(this);

		ServManageAdapter adapter = new ServManageAdapter(getSupportFragmentManager(), mFragments, mFragmentTitles);
		 
		// The ViewPager needs an id for its fragment adapter, and the indicator is linked through
		// this id below.
		viewPager.setId(0x2000005);
		viewPager.setAdapter(adapter);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(viewPager, params);

		// Linked after the pager is in the layout, then set to the first tab.
		indicator.setmViewPagerId(viewPager.getId());
		indicator.setCurrentItem(0);
		}
		// Runs for both layouts, after the search view has been configured.
		initSearchView(mQrScanSearchView);
	}
}
