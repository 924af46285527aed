/*
 * Receives a location result for PoleFragment. A non-empty message is shown as a warning toast on
 * the fragment's activity. The fragment's mLocation is stopped after every result, with or without
 * a message, and the LatLng argument is not used.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class PoleLocationListener implements LocationCallback {
    final PoleFragment fragment;
    PoleLocationListener(PoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnFinishLocationListener(LatLng latLng, String message) {
        boolean isNull = StringUtil.isEmpty(message);
        if (!isNull) {
            Activity activity = fragment.getActivity();
            AlertDialog.MsgType msgType = AlertDialog.MsgType.WARN;
            AlertDialog.makeToast(activity, msgType,
                    message).show();
        }
        fragment.mLocation.stop();
    }
}
