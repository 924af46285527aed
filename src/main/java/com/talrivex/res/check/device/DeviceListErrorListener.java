/*
 * When a device-list request fails, it clears the pending flag and hides the footer bar, so no
 * footer is shown after the failed load.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.listener.IntChangeListener;

class DeviceListErrorListener implements IntChangeListener {
    final ShelfListPresenter presenter;

    DeviceListErrorListener(ShelfListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(int current) {
        presenter.pending = false;
        presenter.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
    }
}
