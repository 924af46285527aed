/*
 * Button handler that passes each click on to the device fragment's checkFixList and adds no logic
 * of its own.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ModifyDeviceCheckFixClickListener implements View.OnClickListener {
    ModifyDeviceCheckFixClickListener(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.checkFixList();
    }

    final ModifyDeviceFragment fragment;
}
