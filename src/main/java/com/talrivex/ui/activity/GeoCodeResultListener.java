/*
 * Receives geocoder callbacks for the address query activity and writes results straight into that
 * activity's fields. Only reverse lookups do any work: they store the resolved address, and they
 * show it as the user's location only on first load while the presenter's current position is the
 * user's own position.
 */
package com.talrivex.ui.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.talrivex.ui.util.StringUtil;

/**
 * 地理编码查询回调事件.
 */
class GeoCodeResultListener implements OnGetGeoCoderResultListener
{

    /**
     * The Addr query 2 bd activity.
     */
    private final AddrQuery2BDActivity activity;

    /**
     * Instantiates a new Geo code result listener.
     *
     * @param addrQuery2BDActivity the addr query 2 bd activity
     */
    GeoCodeResultListener(AddrQuery2BDActivity addrQuery2BDActivity)
    {
        this.activity = addrQuery2BDActivity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
    {

    }

    /**
     * Every reverse result overwrites mUserAddress, even when the labels below are left unchanged.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {
        this.activity.mUserAddress = StringUtil.valueOf(result.getAddress());

        // The presenter null check must come before its getters are called; the two positions are
        // compared with ==.
        if (this.activity.isFirstLoad
                && this.activity.mAddrQuery2BDPresenter != null
                && this.activity.mAddrQuery2BDPresenter.getCurrentPosition() == this.activity.mAddrQuery2BDPresenter.getMyPosition())
        {
            this.activity.mTvAddrLabel.setText("我的位置");
            this.activity.mTvAddrName.setText(this.activity.mUserAddress);
        }
    }
}
