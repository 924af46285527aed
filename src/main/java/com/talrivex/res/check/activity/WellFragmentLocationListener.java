/*
 * Receives the location result for the well fragment, writes it into the two coordinate fields or
 * shows the error, then stops mLocation.
 */
package com.talrivex.res.check.activity;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class WellFragmentLocationListener implements LocationCallback {
    final WellFragment fragment;

    WellFragmentLocationListener(WellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnFinishLocationListener(LatLng latLng, String errorMessage) {
        // A non-blank message produces a warning; otherwise the fix fills the longitude (40001396)
        // and latitude (40001397) fields.
        if (!StringUtil.isBlank(errorMessage)) {
            // The warning toast shows the message text as given, and the coordinate fields keep
            // their previous values.
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, errorMessage).show();
        } else {
            ((SpinnerSelectView) fragment.getActivity().findViewById(ValueConverter.toInt(40001396)))
                    .setText(ValueConverter.toTrimmedString(latLng.longitude));
            ((SpinnerSelectView) fragment.getActivity().findViewById(ValueConverter.toInt(40001397)))
                    .setText(ValueConverter.toTrimmedString(latLng.latitude));
        }
        // Stopped whatever the outcome, so each result ends the run started by
        // WellFragmentClickListener.
        fragment.mLocation.stop();
    }
}
