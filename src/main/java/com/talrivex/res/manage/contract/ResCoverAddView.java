/*
 * Presenter contract for adding a cover, which shows a message or a map of detail fields.
 */
package com.talrivex.res.manage.contract;

import com.talrivex.ui.presenter.Presenter;

import java.util.HashMap;

public interface ResCoverAddView  extends Presenter {
    void showMessage(String message);

    void showDetail(HashMap<String,String> detail);
}
