/*
 * Adapts DeviceInfoFragmentActivity's fields for a view pager; no state of its own is kept, so
 * every call reads the activity's current values.
 */
package com.talrivex.res.check.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talrivex.ui.models.SysUser;

/**
 * Pager over the activity's fragmentList. Page titles come from one of four title arrays, chosen
 * as onCreate chose the fragments: by province, then by deviceSubType. Each array must hold at
 * least fragmentList.length entries.
 */
class DeviceInfoPagerAdapter extends FragmentPagerAdapter {
    final DeviceInfoFragmentActivity activity;

    public DeviceInfoPagerAdapter(DeviceInfoFragmentActivity activity,
                                  FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // fragmentList must be set on the activity before the pager queries the adapter.
        return this.activity.fragmentList.length;
    }

    @Override
    public Fragment getItem(int positon) {
        // No bounds check here; positions come from the pager and stay below getCount().
        return this.activity.fragmentList[positon];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Province is checked first: for HB, HB_GK or HB_YX, compared case-insensitively, the
        // default titles are used whatever deviceSubType holds.
        if("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            return activity.fragmentTitles[position];
        }else if("60002".equalsIgnoreCase(this.activity.deviceSubType) || "401102".equalsIgnoreCase(this.activity.deviceSubType)) {
            return activity.fragmentTitles4Cable[position];
        }else if("60001".equalsIgnoreCase(this.activity.deviceSubType) || "401101".equalsIgnoreCase(this.activity.deviceSubType)) {
            return activity.fragmentTitles4Optical[position];
        }else if(("91".equalsIgnoreCase(this.activity.deviceSubType) || "20051".equalsIgnoreCase(this.activity.deviceSubType)) && "9.0".equalsIgnoreCase(SysUser.getServerCode())){
            return activity.fragmentTitles4TJSpace[position];
        }else if("91".equalsIgnoreCase(this.activity.deviceSubType) || "20051".equalsIgnoreCase(this.activity.deviceSubType)){
            return activity.fragmentTitles4Optical[position];
        } else {
            return activity.fragmentTitles[position];
        }
    }
}
