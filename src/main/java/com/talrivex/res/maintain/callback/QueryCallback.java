/*
 * Declares showing a query result map and binding an ArrangeView to this callback.
 */
package com.talrivex.res.maintain.callback;

import java.util.HashMap;

import com.talrivex.ui.presenter.Presenter;

public interface QueryCallback extends Presenter {
    void showResult(HashMap<String, String> params);
    void bindView(ArrangeView adapterView);
}
