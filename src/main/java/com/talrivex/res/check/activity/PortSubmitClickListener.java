/*
 * Submit button on the port screen. It casts the activity's presenter to PortStatusFragment and
 * calls submit, so the presenter must be of that type.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.device.PortStatusFragment;

class PortSubmitClickListener implements View.OnClickListener {
    PortSubmitClickListener(final ModifyPortActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ((PortStatusFragment) activity.mPresenter).submit();
    }

    final ModifyPortActivity activity;
}
