/*
 * Handles clicks in the well fragment. The save button collects form values through
 * ResMoveFragmentActivity.getDateLst, then calls addWell or modifyWell depending on isAddWell.
 * Taps on the longitude or latitude field start mLocation in either mode.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;

class WellFragmentClickListener implements View.OnClickListener {
    final WellFragment fragment;

    WellFragmentClickListener(WellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SpinnerSelectView ssv = fragment.getSpinnerSelectView(v);
        if (v.getId() == R.id.res_save) {
            if (fragment.dataLst == null) {
                fragment.dataLst = new ArrayList<HashMap<String, String>>();
            }
            fragment.dataLst.clear();
            // The cleared list is handed to getDateLst and replaced by its return value; null ends
            // the click without saving.
            fragment.dataLst = ((ResMoveFragmentActivity) fragment.getActivity())
                    .getDateLst(fragment.layout, fragment.dataLst);
            if (fragment.dataLst == null) {
                return;
            }
            if (fragment.isAddWell) {
                fragment.addWell();
            } else {
                fragment.modifyWell();
            }
        }
        // 点击经纬度按钮，进行定位以获取经纬度信息
        if (ssv != null) {
            // 设置--表框所在的经度
            if (ssv.getId() == ValueConverter.toInt(40001396)
                    || ssv.getId() == ValueConverter.toInt(40001397)) {
                // WellFragmentLocationListener fills fields 40001396 and 40001397 from the fix and
                // then stops the run.
                fragment.mLocation.start();
            }
        }
    }
}
