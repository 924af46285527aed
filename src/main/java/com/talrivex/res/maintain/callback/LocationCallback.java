/*
 * Declares callbacks showing a latitude/longitude with its name, a detail map, a typed panel, and
 * refreshing.
 */
package com.talrivex.res.maintain.callback;

import java.util.HashMap;

import com.talrivex.ui.presenter.Presenter;

public interface LocationCallback extends Presenter {
    void showLocation(double lat, double lng, String locationName);
    void showDetail(HashMap<String, String> params);
    void showPanel(int type, String displayName);
    void refresh();
}
