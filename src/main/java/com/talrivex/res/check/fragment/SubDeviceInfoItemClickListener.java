package com.talrivex.res.check.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row's position unchanged to openDeviceDetail on the sub-device presenter. The
 * row view and id are ignored.
 */
class SubDeviceInfoItemClickListener implements AdapterView.OnItemClickListener {
    final SubDeviceInfoFragment fragment;

    SubDeviceInfoItemClickListener(SubDeviceInfoFragment subDeviceInfoFragment) {
        fragment = subDeviceInfoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // mSubDeviceInfoPresenter must already be set when a row is tapped, or the call throws
        // NullPointerException.
        fragment.mSubDeviceInfoPresenter.openDeviceDetail(position);
    }
}
