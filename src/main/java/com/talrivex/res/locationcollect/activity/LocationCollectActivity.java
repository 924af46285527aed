/*
 * Shows two fragments, for basic info and photos, in a ViewPager below a title bar and a slide
 * indicator, with the whole layout built in code. onCreate has to fill the fragments array before
 * initView runs, because CollectPagerAdapter reads that array, the titles and the bundle field
 * when it creates pages.
 */
package com.talrivex.res.locationcollect.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.locationcollect.fragment.LocationCollectFragment;
import com.talrivex.res.locationcollect.fragment.LocationCollectPhotoFragment;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

/**
 * 坐标采集主界面
 */
public class LocationCollectActivity extends FragmentActivity {
	
	/** 指示器 */
	private ViewPagerSlideTitle indicator;
	/** 分页视图 */
	private ViewPager mPager;
	
	final String[] fgmt_titles = { "基本信息", "照片信息"};
	final Fragment[] fragments=new Fragment[2];
	
	Bundle bundle;
	private View initView(String type) {
		LinearLayout mainlayout = new LinearLayout(this.getBaseContext());
		mainlayout.setId(Integer.MAX_VALUE);
		android.widget.LinearLayout.LayoutParams param=new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT,android.widget.LinearLayout.LayoutParams.FILL_PARENT);
		mainlayout.setLayoutParams(param);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackgroundResource(com.talrivex.res.locationcollect.R.drawable.background);
		
		TitleBarView v=new TitleBarView(this);
		v.setTitleText(type);
		mainlayout.addView(v);
		v.setLeftBtnClickListener(new BackClickListener(LocationCollectActivity.this));
		v.setTitleRightButtonVisibility(View.GONE);
		indicator = new ViewPagerSlideTitle(this.getBaseContext());
		
		android.widget.LinearLayout.LayoutParams param2=new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,ViewUtils.dpToPx(this, 50.0F));
		mainlayout.addView(indicator, param2);

		mPager = new ViewPager(this.getBaseContext());
		CollectPagerAdapter mPagerAdapter=new CollectPagerAdapter(LocationCollectActivity.this,getSupportFragmentManager());

		// The pager has an id before setAdapter, because FragmentPagerAdapter tags its fragments
		// with the container id, and the indicator is given this same id.
		mPager.setId(0x02000005);
		mPager.setAdapter(mPagerAdapter);
		
		android.widget.LinearLayout.LayoutParams param1=new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		
		
		mainlayout.addView(mPager, param1);
		indicator.setmViewPagerId(mPager.getId());
		indicator.setCurrentItem(0);
		
		return mainlayout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Callers that pass no extras still get a Bundle, so later getIntent().getExtras() calls
		// don't return null.
		if(getIntent().getExtras() == null){
			getIntent().putExtras(new Bundle());
		}
		fragments[0]=new LocationCollectFragment();
		fragments[1]=new LocationCollectPhotoFragment();
		String type="坐标采集";
		View content = initView(type);
		setContentView(content);
	}

}
