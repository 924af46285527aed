/*
 * Handles clicks in the station fragment. The save button collects form values through
 * ResMoveFragmentActivity.getDateLst, then adds or modifies the station. Taps on the longitude or
 * latitude field start mLocation, and StationLocationListener writes the fix back.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;

class StationClickListener implements View.OnClickListener {
    final StationFragment fragment;

    StationClickListener(StationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SpinnerSelectView ssv = fragment.getSpinnerSelectView(v);
        if (v.getId() == R.id.res_save) {
            if (fragment.dataLst == null) {
                fragment.dataLst = new ArrayList<HashMap<String, String>>();
            }
            // The cleared list goes to getDateLst and is replaced by its return value; null ends
            // the click before saving.
            fragment.dataLst.clear();
            fragment.dataLst = ((ResMoveFragmentActivity) fragment.getActivity())
                    .getDateLst(fragment.layout, fragment.dataLst);
            if (fragment.dataLst == null) {
                return;
            }
            if (fragment.isAddStation) {
                fragment.addStation();
            } else {
                String longitude = "";
                String latitude = "";
                // modifyStation always runs first; the coordinate scan below only decides whether
                // addLongitude follows.
                fragment.modifyStation();
                // Later entries overwrite earlier ones. For example, [{longitude=120.1},
                // {latitude=30.2}] yields 120.1 and 30.2, and addLongitude receives both.
                for (int a = 0; a < fragment.dataLst.size(); a++) {
                    if (fragment.dataLst.get(a).get("longitude") != null) {
                        longitude = fragment.dataLst.get(a).get("longitude");
                    }
                    if (fragment.dataLst.get(a).get("latitude") != null) {
                        latitude = fragment.dataLst.get(a).get("latitude");
                    }
                }
                // A blank or missing value for either coordinate skips addLongitude, but the
                // modification is already done.
                if (StringUtil.isBlank(longitude) || StringUtil.isBlank(latitude)) {
                    return;
                }
                fragment.addLongitude(longitude, latitude);
            }
        }
        // 点击经纬度按钮，进行定位以获取经纬度信息
        if (ssv != null) {
            // 设置--表框所在的经度
            if (ssv.getId() == ValueConverter.toInt(40001296)
                    || ssv.getId() == ValueConverter.toInt(40001297)) {
                // Unlike the resource-info form, location starts in both add and modify modes.
                fragment.mLocation.start();
            }
        }
    }
}
