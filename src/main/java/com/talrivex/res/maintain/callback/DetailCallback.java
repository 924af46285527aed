/*
 * Declares callbacks that display a detail parameter map or a plain message.
 */
package com.talrivex.res.maintain.callback;

import java.util.HashMap;

import com.talrivex.ui.presenter.Presenter;

public interface DetailCallback extends Presenter {
    void showDetail(HashMap<String, String> params);
    void showMessage(String info);
}
