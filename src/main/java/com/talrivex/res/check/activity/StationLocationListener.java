/*
 * Receives the location result for the station fragment and then always stops mLocation. An error
 * is shown as a warning; otherwise longitude goes into field 40001296 and latitude into 40001297.
 */
package com.talrivex.res.check.activity;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class StationLocationListener implements LocationCallback {
    final StationFragment fragment;

    StationLocationListener(StationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnFinishLocationListener(LatLng latLng, String exception) {
        if (!StringUtil.isBlank(exception)) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, exception).show();
        } else {
            // Both views are looked up on the hosting activity; if either is absent, setText
            // throws a NullPointerException.
            SpinnerSelectView SpinnerSelectView_jd = (SpinnerSelectView) fragment
                    .getActivity().findViewById(
                            ValueConverter.toInt(40001296));
            SpinnerSelectView_jd.setText(ValueConverter.toTrimmedString(latLng.longitude));
            SpinnerSelectView SpinnerSelectView_wd = (SpinnerSelectView) fragment
                    .getActivity().findViewById(
                            ValueConverter.toInt(40001297));
            SpinnerSelectView_wd.setText(ValueConverter.toTrimmedString(latLng.latitude));

        }
        // Stopping on both branches ends the run started by StationClickListener's coordinate
        // taps.
        fragment.mLocation.stop();
    }
}
