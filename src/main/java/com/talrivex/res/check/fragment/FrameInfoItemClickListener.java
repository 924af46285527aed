/*
 * Passes the tapped rack row's position, unchanged, to openRackPanel. The parent, view and id
 * arguments are ignored. mPresenter must be a RackListPresenter.
 */
package com.talrivex.res.check.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.check.device.RackListPresenter;

class FrameInfoItemClickListener implements AdapterView.OnItemClickListener {
    final FrameInfoFragment fragment;

    FrameInfoItemClickListener(FrameInfoFragment frameInfoFragment) {
        fragment = frameInfoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        ((RackListPresenter) fragment.mPresenter).openRackPanel(position);
    }
}
