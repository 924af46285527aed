package com.talrivex.res.manage.contract;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.presenter.Presenter;

public interface OnlineUserView extends Presenter {
    /**
     * Handles a click on an item of the user list.
     */
    void onListItemClick(AdapterView<?> adapterView, View view, int position, long id);

    /**
     * Besides item clicks, the view offers a reload and two list filters.
     */
    void reload();

    void filterNotReady();

    void filterReady();

}
