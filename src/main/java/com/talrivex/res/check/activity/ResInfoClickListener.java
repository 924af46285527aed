/*
 * Handles clicks in the resource-info fragment. The save button gathers form values through the
 * hosting ResMoveFragmentActivity, then adds or modifies the resource depending on isAddResInfo.
 * Taps on the longitude or latitude field start mLocation, and ResInfoLocationListener writes the
 * result back.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;

class ResInfoClickListener implements View.OnClickListener {
    final ResInfoInputFragment fragment;

    ResInfoClickListener(ResInfoInputFragment fragment) {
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
            // The emptied list is passed to getDateLst and replaced by its return value; a null
            // return ends the click before any save call runs.
            fragment.dataLst = ((ResMoveFragmentActivity) fragment.getActivity())
                    .getDateLst(fragment.layout, fragment.dataLst);
            if (fragment.dataLst == null) {
                return;
            }
            if (fragment.isAddResInfo) {
                //添加资源
                fragment.addResInfo();
            } else {
                //修改资源
                fragment.modifyPlant();
            }
        }
        if (ssv != null) {
            // 设置--表框所在的经度
            if (ssv.getId() == ValueConverter.toInt(40001467)
                    || ssv.getId() == ValueConverter.toInt(40001271)) {
                // Location starts only when adding; in modify mode, taps on the coordinate fields
                // leave them unchanged.
                if (fragment.isAddResInfo) {
                    fragment.mLocation.start();
                }
            } else if (ValueConverter.toInt(40001468) == v.getId()) {
            }
        }
    }
}
