/*
 * Sends a click on the second action of the frame info screen to addRack. The cast requires
 * mPresenter to be a RackListPresenter.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.device.RackListPresenter;

class FrameInfoSecondActionClickListener implements View.OnClickListener {
    final FrameInfoFragment fragment;

    FrameInfoSecondActionClickListener(FrameInfoFragment frameInfoFragment) {
        fragment = frameInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((RackListPresenter) fragment.mPresenter).addRack();
    }
}
