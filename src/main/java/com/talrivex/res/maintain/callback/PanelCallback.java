/*
 * Declares a panel that shows a parameter map and receives a LocationCallback, DetailCallback and
 * ParamsPresenter listener through setters.
 */
package com.talrivex.res.maintain.callback;

import java.util.HashMap;

import com.talrivex.ui.presenter.ParamsPresenter;
import com.talrivex.ui.presenter.Presenter;

public interface PanelCallback extends Presenter {
    void showPanelData(HashMap<String, String> params);
    void setLocationCallback(LocationCallback callback);
    void setDetailCallback(DetailCallback callback);
    void setListener(ParamsPresenter presenter);
}
