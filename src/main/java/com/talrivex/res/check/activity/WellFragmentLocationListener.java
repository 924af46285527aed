package com.talrivex.res.check.activity;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class WellFragmentLocationListener implements LocationCallback {
    final WellFragment fragment;

    WellFragmentLocationListener(WellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnFinishLocationListener(LatLng latLng, String errorMessage) {
        // Only a non-blank message produces a warning.
        if (!StringUtil.isBlank(errorMessage)) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, errorMessage).show();
        }
        // Positioning stops after every callback, with or without an error.
        fragment.mLocation.stop();
    }
}
