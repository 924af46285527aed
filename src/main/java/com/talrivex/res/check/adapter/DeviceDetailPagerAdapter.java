/*
 * Supplies a caller-built list of fragments to a view pager, taking tab titles from a fixed array
 * of three strings.
 */
package com.talrivex.res.check.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class DeviceDetailPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Titles are indexed by page position, so with more than three fragments getPageTitle throws
	 * for the extra pages.
	 */
	private final String[] mTitles = {
    		"设备属性",
    		"面板信息",
    		"照片信息",
    };
	
	private final ArrayList<Fragment>mFragments;
	
	public DeviceDetailPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.mFragments = fragments;
	}
	/** 
    * 获取条目数量 
    *  
    * @see android.support.v4.view.PagerAdapter#getCount() 
    */  
    @Override  
    public int getCount() {  
        return mFragments.size();  
    }  
  
    /** 
    * 获取每个条目内容 
    *  
    * @see android.support.v4.app.FragmentStatePagerAdapter#getItem(int) 
    */  
    @Override  
    public Fragment getItem(int position) {  
        return mFragments.get(position);
    }
    
    /**
     * POSITION_NONE makes the pager treat every current page as removed on notifyDataSetChanged,
     * so pages are rebuilt from mFragments after the list changes.
     */
    @Override
    public int getItemPosition(Object object) {
    	return POSITION_NONE;
    }
    
	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles[position];
	}
}
