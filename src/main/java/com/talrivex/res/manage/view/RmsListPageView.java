/*
 * Declares a BaseView that supplies an RmsListView, accepts a BaseAdapter and receives
 * FooterBarState updates.
 */
package com.talrivex.res.manage.view;

import android.widget.BaseAdapter;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

public interface RmsListPageView extends BaseView {
    RmsListView getListView();
    void setAdapter(BaseAdapter adapter);
    void setFooterBarState(FooterBarState state);
}
