/*
 * Presenter contract that shows one cover as a field map, or a result key with its message.
 */
package com.talrivex.res.manage.contract;

import com.talrivex.ui.presenter.Presenter;

import java.util.HashMap;

public interface ResCoverListView extends Presenter {

    void showResCovers(HashMap<String,String> resCover);

    void showResult(String resultKey, String resultValue);
}
