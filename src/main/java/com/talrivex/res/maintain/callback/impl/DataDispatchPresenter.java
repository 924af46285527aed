/*
 * Fans one map of panel data out to three panels that are registered through setter calls. In
 * showPanelData the params presenter, the detail callback and the location callback each receive
 * the same map. Of the lifecycle methods it must implement, only attachActivity keeps any state,
 * and that state is the activity.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.content.Intent;

import com.talrivex.res.maintain.callback.DetailCallback;
import com.talrivex.res.maintain.callback.LocationCallback;
import com.talrivex.res.maintain.callback.PanelCallback;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.ParamsPresenter;
import com.talrivex.ui.presenter.impl.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class DataDispatchPresenter extends BasePresenter implements PanelCallback {
    private List<Presenter> itemList = null;
    private Activity activity;
    private DetailCallback voicePanel;
    private LocationCallback servicePanel;
    private ParamsPresenter infoPanel;

    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {

    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setLocationCallback(LocationCallback panel) {
        this.servicePanel = panel;
    }

    @Override
    public void setDetailCallback(DetailCallback panel) {
        this.voicePanel = panel;
    }

    @Override
    public void setListener(ParamsPresenter panel) {
        this.infoPanel = panel;
    }

    @Override
    public void showPanelData(HashMap<String, String> data) {
        // All three setters must have run first; a panel that was never set leaves its field null,
        // and this call throws NullPointerException.
        infoPanel.setParams(data);
        voicePanel.showDetail(data);
        servicePanel.showDetail(data);
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
