/*
 * Handles the reply to the scan that QrSpinnerClickListener starts. A reply is accepted only if it
 * has an intent and the REQUEST_SCAN code. The "result" extra is written into the view, then the
 * host activity's result listener is cleared so later results no longer come here.
 */
package com.talrivex.ui.layout.widget;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.activity.UIFragmentActivity;

/**
 * Puts a scan result ("result" extra) into the QrSpinnerSelectView4C, then unregisters itself.
 */
class QrSpinnerActivityResultListener implements PreferenceManager.OnActivityResultListener {

    final QrSpinnerSelectView4C view;

    QrSpinnerActivityResultListener(QrSpinnerSelectView4C view) {
        this.view = view;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves the result unhandled by this listener, so replies to other
        // requests pass through.
        if (data == null || requestCode != QrSpinnerClickListener.REQUEST_SCAN) {
            return false;
        }
        view.setText(data.getStringExtra("result"));
        // The host types are tested in the same order used when registering, so the activity that
        // got this listener is the one cleared; a host of none of these types keeps it.
        if (view.host instanceof UIActivity) {
            ((UIActivity) view.host).setOnActivityResultListener(null);
        } else if (view.host instanceof UIFragmentActivity) {
            ((UIFragmentActivity) view.host).setOnActivityResultListener(null);
        } else if (view.host instanceof Fragment && ((Fragment) view.host).getActivity() instanceof UIFragmentActivity) {
            ((UIFragmentActivity) ((Fragment) view.host).getActivity()).setOnActivityResultListener(null);
        }
        return true;
    }
}
