/*
 * Forwards changed parameters from the current-resource tab to the activity's panel presenter;
 * ServManageActivity installs this listener when it builds the tabbed layout.
 */
package com.talrivex.res.maintain.activity;

import java.util.HashMap;

import com.talrivex.res.maintain.callback.impl.ParamsReceiver;

class CurrentResChangedFallbackListener implements ParamsReceiver {

    final ServManageActivity activity;

    CurrentResChangedFallbackListener(ServManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyParams(HashMap<String, String> data) {
        activity.mPresenter.showPanelData(data);
    }
}
