/*
 * Shows the detail screen of one checked device as a tabbed pager whose pages depend on the user's
 * province, the server code and the device subtype. onCreate reads the intent extras, merges
 * update parameters when the screen is opened from the scan screen, records the subtype and fills
 * fragmentList with one fragment per tab. Only then does it build the view tree in code through
 * initView. initView stacks a title bar, a 50 dp slide-title indicator and a ViewPager in a
 * vertical layout, and links the indicator to the pager by its id. Activity results are passed on
 * to every fragment in the support fragment manager.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.fragment.DevicePictureFragment;
import com.talrivex.res.check.fragment.OpticalTopoFragment;
import com.talrivex.res.check.fragment.SubDeviceInfoFragment;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.List;

/**
 * 设备核查结果详情
 *
 */
public class DeviceInfoFragmentActivity extends UIFragmentActivity{
	
	
	/**
	 * Tab title sets. Each branch in onCreate sizes fragmentList from one of these arrays, so a
	 * set's length must match the number of fragments that branch assigns.
	 */
	final String[] fragmentTitles = {"基本信息","面板信息","照片信息"};
	final String[] fragmentTitles4Cable = {"基本信息","纤芯信息","路由信息","照片信息"};
	final String[] fragmentTitles4Optical = {"基本信息","照片信息"};
	/**
	 * The middle title starts empty. onCreate writes it for subtype 91 or 20051 when the server
	 * code is 9.0, and as an instance field the change applies only to this activity instance.
	 */
	final String[] fragmentTitles4TJSpace = {"基本信息","","照片信息"};
	
	
	private ViewPagerSlideTitle indicator;
	
	
	/**
	 * One fragment per tab, filled in onCreate before initView runs.
	 */
	Fragment[] fragmentList;
	
	
	/** 设备类别子类 */
	String deviceSubType;
	
	/**
	 * 画面初始化
	 */
	private View initView(String title) {
		
		// The screen is built in code, not inflated, so children are added to this vertical layout
		// in display order: title bar, indicator, pager.
		LinearLayout ll = new LinearLayout(getBaseContext());
		ll.setId(Integer.MAX_VALUE);
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundResource(R.drawable.background);
		
		TitleBarView titleBar = new TitleBarView(getBaseContext());
		titleBar.setId(ValueConverter.toInt(40004352));
		titleBar.setTitleText(title);
		ll.addView(titleBar);
		titleBar.getTitleLeftButton().setOnClickListener(new DeviceInfoBackClickListener(this));	
		// The right button is hidden and the right-hand text serves as the locate action. That
		// text is made visible only for the two subtypes checked below, though its click listener
		// is attached for every subtype.
		titleBar.setTitleRightButtonVisibility(View.GONE);
		titleBar.setTitleRightText("定位");
		
		/**
		 * 20051、101002类型显示定位按钮
		 */
		if("20051".equalsIgnoreCase(deviceSubType) || "101002".equalsIgnoreCase(deviceSubType)){
			titleBar.setRightTvVisibility(View.VISIBLE);
		}	
		
		titleBar.setRightTextClickListener(new DeviceInfoMapClickListener(this));
		
		
		
		indicator = new ViewPagerSlideTitle(getBaseContext());
		LinearLayout.LayoutParams fllp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ViewUtils.dpToPx(this, 50));
		ll.addView(indicator,fllp);
		
		ViewPager pager = new ViewPager(getBaseContext());
       
        
        
        DeviceInfoPagerAdapter adapter = new DeviceInfoPagerAdapter(
                DeviceInfoFragmentActivity.this,
                getSupportFragmentManager());
        // The pager gets its id before the indicator is linked, because the indicator is given the
        // id rather than the view.
        pager.setId(0x02000005);
        pager.setAdapter(adapter);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.addView(pager,lp3);
        
		// Links the indicator to the pager through the id set above and selects the first tab.
		indicator.setmViewPagerId(pager.getId());
		indicator.setCurrentItem(0);
        
        return ll;
        
       
        
        
	}
	
	@Override
	public String getViewID() {
		return "";
	}
	
	
	
	 /**
	  * Forwards each result to every fragment the support FragmentManager holds, after the base
	  * handling, so each page can check the requestCode itself.
	  */
	 @Override
	public void onActivityResult(int requestCode, int resultCode, 
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		List<Fragment> list = getSupportFragmentManager().getFragments();
		for (Fragment fragment : list) {
			fragment.onActivityResult(requestCode, resultCode, data);
			
		}
		

	}
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		Bundle bundle = getIntent().getExtras();
		// getExtras() is used without a null check, so this screen must be started with extras.
		String title = bundle.getString("titleName");
		
		/**
		 * 从扫码界面进入时，初始化更新参数
		 */
		if("ScanActivity".equalsIgnoreCase(bundle.getString("ScanActivity", ""))){
			// Merges the parameters ParamsUtil builds for an UPDATE of the given deviceType into
			// the extras. It writes them back to the intent so that later getIntent() readers also
			// see them.
			bundle.putAll(ParamsUtil.initParams("UPDATE",bundle.getString("deviceType","")));
			getIntent().putExtras(bundle);
		}
		
		// Read after the merge, so a DEVICE_TYPE supplied by the scan-entry parameters is the one
		// used; initView reads this field too.
		deviceSubType = bundle.getString("DEVICE_TYPE");
		
		/**
		 * 按省份和设备类型组装页签
		 */
		if("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) ||
				"HB".equalsIgnoreCase(SysUser.getProvinceCode()) ||
				"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
			
			// For the three HB province codes the subtype is ignored. The screen always gets basic
			// info, panel and camera pages, with the HB variant of the basic-info fragment.
			fragmentList = new Fragment[fragmentTitles.length];
			fragmentList[0] = new ModifyDevice4HBFragment();
			fragmentList[1] = new DevicePanelFragment();
			fragmentList[2] = new CameraFragment();
		}
		else{
			
			// Subtypes 60002 and 401102 get four pages. The last is a picture fragment when the
			// server code is 9.0 and a camera fragment otherwise.
			if("60002".equalsIgnoreCase(deviceSubType) || "401102".equalsIgnoreCase(deviceSubType)){
				fragmentList = new Fragment[fragmentTitles4Cable.length];
				fragmentList[0] = new ModifyDeviceFragment();
				fragmentList[1] = new OCableCoreFragment();
				fragmentList[2] = new OpticalTopoFragment();
				if("9.0".equalsIgnoreCase(SysUser.getServerCode())){
					
					fragmentList[3] = new DevicePictureFragment();
				}
				else{
					
					
					fragmentList[3] = new CameraFragment();
				}
			}
			else if("60001".equalsIgnoreCase(deviceSubType) || "401101".equalsIgnoreCase(deviceSubType))
			{
				// Subtypes 60001 and 401101 get two pages. Provinces TJ and SC use the picture
				// fragment for the second page, and any other province uses the camera fragment.
				fragmentList = new Fragment[fragmentTitles4Optical.length];
				fragmentList[0] = new ModifyDeviceFragment();
				
				if("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) || "SC".equalsIgnoreCase(SysUser.getProvinceCode())){
					
					fragmentList[1] = new DevicePictureFragment();
				}
				else{
					
					fragmentList[1] = new CameraFragment();

				}
				
				
				
			}
			
			else if("91".equalsIgnoreCase(deviceSubType) || "20051".equalsIgnoreCase(deviceSubType))
			{
				
				// For subtypes 91 and 20051 with server code 9.0, a middle SubDeviceInfoFragment
				// page is added with a title chosen per subtype. Otherwise they get the same two
				// pages as above, with a camera fragment.
				if("9.0".equalsIgnoreCase(SysUser.getServerCode())){
					
					if("91".equalsIgnoreCase(deviceSubType)){
						fragmentTitles4TJSpace[1] = "设备列表";
					}
					else if("20051".equalsIgnoreCase(deviceSubType)){
						fragmentTitles4TJSpace[1] = "机房列表";
					}
					fragmentList = new Fragment[fragmentTitles4TJSpace.length];
					fragmentList[0] = new ModifyDeviceFragment();
					fragmentList[1] = new SubDeviceInfoFragment();
					fragmentList[2] = new DevicePictureFragment();
				}else{
				
					fragmentList = new Fragment[fragmentTitles4Optical.length];
					fragmentList[0] = new ModifyDeviceFragment();
					fragmentList[1] = new CameraFragment();
				}
			}
			else{
				// Any other subtype falls back to basic info, panel and camera pages, like the HB
				// case but with the common basic-info fragment.
				fragmentList = new Fragment[fragmentTitles.length];
				fragmentList[0] = new ModifyDeviceFragment();
				fragmentList[1] = new DevicePanelFragment();
				fragmentList[2] = new CameraFragment();
			}
			
			
		}
		
		
      
        // Must come after the branches above, since initView reads deviceSubType and builds the
        // pager adapter from this activity.
        View view = initView(title);
        this.setContentView(view);
      
        

	}
	
	
	

	
}
