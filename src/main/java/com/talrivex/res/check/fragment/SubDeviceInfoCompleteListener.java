/*
 * On any load completion, calls loadData2 on the sub-device fragment's dedicated presenter field.
 * That field is typed, so no cast is needed.
 */
package com.talrivex.res.check.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class SubDeviceInfoCompleteListener implements OnLoadCompleteListener {
    final SubDeviceInfoFragment fragment;

    SubDeviceInfoCompleteListener(SubDeviceInfoFragment subDeviceInfoFragment) {
        fragment = subDeviceInfoFragment;
    }

    @Override
    public void complete(int responseCode, Object resp) {
        fragment.mSubDeviceInfoPresenter.loadData2();
    }
}
