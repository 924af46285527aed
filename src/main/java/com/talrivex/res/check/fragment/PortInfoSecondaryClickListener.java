/*
 * Maps a click on the port info screen's secondary control to the presenter's reload. The cast
 * requires a LoadingListener presenter.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.presenter.LoadingListener;

class PortInfoSecondaryClickListener implements View.OnClickListener {
    final PortInfoFragment fragment;

    PortInfoSecondaryClickListener(PortInfoFragment portInfoFragment) {
        fragment = portInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((LoadingListener) fragment.mPresenter).reload();
    }
}
