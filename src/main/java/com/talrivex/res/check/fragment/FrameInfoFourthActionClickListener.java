/*
 * Sends a click on the fourth action of the frame info screen to releaseRack. This needs a
 * RackListPresenter as mPresenter.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.device.RackListPresenter;

class FrameInfoFourthActionClickListener implements View.OnClickListener {
    final FrameInfoFragment fragment;

    FrameInfoFourthActionClickListener(FrameInfoFragment frameInfoFragment) {
        fragment = frameInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((RackListPresenter) fragment.mPresenter).releaseRack();
    }
}
