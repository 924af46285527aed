/*
 * After any load completes, asks the frame info presenter to query the racks again. responseCode
 * and resp are ignored, and mPresenter must be a RackListPresenter.
 */
package com.talrivex.res.check.fragment;

import com.talrivex.res.check.device.RackListPresenter;
import com.talrivex.ui.view.OnLoadCompleteListener;

class FrameInfoCompleteListener implements OnLoadCompleteListener {
    final FrameInfoFragment fragment;

    FrameInfoCompleteListener(FrameInfoFragment frameInfoFragment) {
        fragment = frameInfoFragment;
    }

    @Override
    public void complete(int responseCode, Object resp) {
        ((RackListPresenter) fragment.mPresenter)
                .queryRacks();
    }
}
