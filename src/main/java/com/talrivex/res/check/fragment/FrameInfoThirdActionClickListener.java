/*
 * Sends a click on the third action of the frame info screen to showRack. A non-RackListPresenter
 * presenter makes the cast throw.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.device.RackListPresenter;

class FrameInfoThirdActionClickListener implements View.OnClickListener {
    final FrameInfoFragment fragment;

    FrameInfoThirdActionClickListener(FrameInfoFragment frameInfoFragment) {
        fragment = frameInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((RackListPresenter) fragment.mPresenter).showRack();
    }
}
