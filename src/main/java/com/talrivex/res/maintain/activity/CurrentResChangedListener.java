/*
 * Forwards changed parameters from the current-resource fragment to the panel presenter;
 * ServManageActivity installs this listener for the SX layout, which has no tabs.
 */
package com.talrivex.res.maintain.activity;

import java.util.HashMap;

import com.talrivex.res.maintain.callback.impl.ParamsReceiver;

class CurrentResChangedListener implements ParamsReceiver {

    final ServManageActivity activity;

    CurrentResChangedListener(ServManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyParams(HashMap<String, String> data) {
        activity.mPresenter.showPanelData(data);
    }
}
