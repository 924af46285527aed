/*
 * Declares, as a Presenter extension, callbacks for building a confirm dialog from a query map
 * plus device name and id, setting the selected position, per-position label and key/value
 * display, item clicks, and loading, search-result, empty and error states.
 */
package com.talrivex.res.maintain.callback;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import com.talrivex.ui.presenter.Presenter;

public interface ArrangeView extends Presenter {

    Dialog createConfirmDialog(HashMap<String,String> queryMap,String devName,String devId);
    void setSelectedPosition(int index);
    void showLabel(int position,String label);
    void showItemInfo(int position,String key,String value);
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
    void showInfo(HashMap<String, String> info);
    void updateItem(int position,String key,String value);
    void refreshView();
    void showLoading();
    void showSearchResult();
    void hideLoading();

    void showEmpty();
    void showError();
}
