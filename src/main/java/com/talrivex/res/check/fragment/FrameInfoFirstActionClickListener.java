/*
 * Sends a click on the first action of the frame info screen to bindRack. The presenter must be a
 * RackListPresenter, or the cast throws.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.device.RackListPresenter;

class FrameInfoFirstActionClickListener implements View.OnClickListener {
    final FrameInfoFragment fragment;

    FrameInfoFirstActionClickListener(FrameInfoFragment frameInfoFragment) {
        fragment = frameInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((RackListPresenter) fragment.mPresenter).bindRack();
    }
}
