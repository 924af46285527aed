/*
 * Shows a fixed retry dialog on the presenter's view each time it is notified; the int given to
 * onChanged is ignored.
 */
package com.talrivex.res.maintain.callback.impl;

import com.talrivex.ui.listener.IntChangeListener;

class NetworkErrorListener implements IntChangeListener {
    NetworkErrorListener(PullWirePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(int value) {
        controller.view.showDialog("调用网优接口失败,请重试！");
    }

    final PullWirePresenter controller;
}
