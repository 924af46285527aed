/*
 * Starts a scan from an editable QrSpinnerSelectView4C. It first installs the view's result
 * listener on the host activity, then launches CaptureActivity with REQUEST_SCAN from that host.
 * The reply then reaches QrSpinnerActivityResultListener, which undoes the registration made here.
 */
package com.talrivex.ui.layout.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.activity.UIFragmentActivity;

/**
 * Default click of a QrSpinnerSelectView4C: while editable, scans a code with CaptureActivity for
 * the host; QrSpinnerActivityResultListener writes the result into the view.
 */
class QrSpinnerClickListener implements View.OnClickListener {

    /**
     * Shared with QrSpinnerActivityResultListener, which uses it to tell the scan reply apart from
     * other results.
     */
    static final int REQUEST_SCAN = 0;

    final QrSpinnerSelectView4C view;

    QrSpinnerClickListener(QrSpinnerSelectView4C view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A read-only view ignores the click: nothing is registered and no scan starts.
        if (!view.editable) {
            return;
        }
        Intent intent = new Intent(view.getContext(), CaptureActivity.class);
        if (view.host instanceof UIActivity) {
            ((UIActivity) view.host).setOnActivityResultListener(view.activityResultListener);
        } else if (view.host instanceof UIFragmentActivity) {
            ((UIFragmentActivity) view.host).setOnActivityResultListener(view.activityResultListener);
        } else if (view.host instanceof Fragment && ((Fragment) view.host).getActivity() instanceof UIFragmentActivity) {
            ((UIFragmentActivity) ((Fragment) view.host).getActivity()).setOnActivityResultListener(view.activityResultListener);
        }
        // A Fragment host launches through its activity, so the reply is delivered to the activity
        // that holds the listener set above.
        if (view.host instanceof Fragment) {
            ((Fragment) view.host).getActivity().startActivityForResult(intent, REQUEST_SCAN);
        } else if (view.host instanceof Activity) {
            ((Activity) view.host).startActivityForResult(intent, REQUEST_SCAN);
        }
    }
}
