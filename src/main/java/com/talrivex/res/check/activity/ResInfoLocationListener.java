/*
 * Receives the location result for the resource-info fragment and then stops mLocation. An error
 * is shown as a warning toast; otherwise the longitude and latitude go into the two coordinate
 * fields whose taps start the run.
 */
package com.talrivex.res.check.activity;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class ResInfoLocationListener implements LocationCallback {
    final ResInfoInputFragment fragment;

    ResInfoLocationListener(ResInfoInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnFinishLocationListener(LatLng latLng, String errorMessage) {
        if (!StringUtil.isBlank(errorMessage)) {
            AlertDialog.makeToast(fragment.getActivity(),
                    AlertDialog.MsgType.WARN, errorMessage).show();
        } else {
            // Both fields are looked up on the hosting activity, not the fragment layout; if
            // either view is absent, setText throws a NullPointerException.
            SpinnerSelectView SpinnerSelectView_jd = (SpinnerSelectView) fragment
                    .getActivity().findViewById(
                            ValueConverter.toInt(40001467));
            SpinnerSelectView_jd.setText(ValueConverter.toTrimmedString(latLng.longitude));
            SpinnerSelectView SpinnerSelectView_wd = (SpinnerSelectView) fragment
                    .getActivity().findViewById(
                            ValueConverter.toInt(40001271));
            SpinnerSelectView_wd.setText(ValueConverter.toTrimmedString(latLng.latitude));

        }
        // Stopped on both branches, so every result ends the run started by ResInfoClickListener.
        fragment.mLocation.stop();
    }
}
