/*
 * When a load completes, asks the board fragment's presenter, cast to DeviceListener, to request
 * the devices again. responseCode and resp are ignored, so every completion, failed or not,
 * triggers a new request.
 */
package com.talrivex.res.check.fragment;

import com.talrivex.res.check.presenter.DeviceListener;
import com.talrivex.ui.view.OnLoadCompleteListener;

class BoardInfoCompleteListener implements OnLoadCompleteListener {
    final BoardInfoFragment fragment;

    BoardInfoCompleteListener(BoardInfoFragment boardInfoFragment) {
        fragment = boardInfoFragment;
    }

    @Override
    public void complete(int responseCode, Object resp) {
        ((DeviceListener) fragment.mPresenter).requestDevices();
    }
}
