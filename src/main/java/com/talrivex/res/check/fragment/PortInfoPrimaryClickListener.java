/*
 * Maps a click on the port info screen's primary control to the presenter's dismiss. The presenter
 * must implement LoadingListener.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.presenter.LoadingListener;

class PortInfoPrimaryClickListener implements View.OnClickListener {
    final PortInfoFragment fragment;

    PortInfoPrimaryClickListener(PortInfoFragment portInfoFragment) {
        fragment = portInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((LoadingListener) fragment.mPresenter).dismiss();
    }
}
