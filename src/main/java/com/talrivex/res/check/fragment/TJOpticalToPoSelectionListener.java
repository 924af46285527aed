/*
 * Hands the RouteInfoItem of a selected route line to the fragment's presenter checkAndQueryCable.
 * The item is passed on without any check here.
 */
package com.talrivex.res.check.fragment;

import com.talrivex.ui.view.RouteInfoItem;
import com.talrivex.ui.view.RouteSelectListener;

class TJOpticalToPoSelectionListener implements RouteSelectListener {
    final TJOpticalToPoFragment fragment;

    TJOpticalToPoSelectionListener(TJOpticalToPoFragment tJOpticalToPoFragment) {
        fragment = tJOpticalToPoFragment;
    }

    @Override
    public void onSelect(RouteInfoItem item) {
        fragment.mPresenter.checkAndQueryCable(item);
    }
}
