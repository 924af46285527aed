/*
 * Sends a click on the frame detail's action view to onActionClick. The cast requires mPresenter
 * to be a RackEditPresenter.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.device.RackEditPresenter;

class FrameDetailPresenterClickListener implements View.OnClickListener {
    final FrameDetailFragment fragment;

    FrameDetailPresenterClickListener(FrameDetailFragment frameDetailFragment) {
        fragment = frameDetailFragment;
    }

    @Override
    public void onClick(View v) {
        ((RackEditPresenter) fragment.mPresenter).onActionClick();
    }
}
