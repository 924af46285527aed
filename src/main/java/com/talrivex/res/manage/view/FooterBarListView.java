/*
 * Contract for a BaseView that exposes an RmsListView, accepts a list adapter and takes a
 * FooterBarState for its footer bar.
 */
package com.talrivex.res.manage.view;

import android.widget.BaseAdapter;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

/**
 * 带有页脚栏的表格视图
 */
public interface FooterBarListView extends BaseView {
    RmsListView getListView();
    void setAdapter(BaseAdapter adapter);
    void setFooterBarState(FooterBarState state);
}
