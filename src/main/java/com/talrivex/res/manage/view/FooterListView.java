/*
 * Declares the same three operations as FooterBarListView: get the RmsListView, set an adapter,
 * and set the footer bar state.
 */
package com.talrivex.res.manage.view;

import android.widget.BaseAdapter;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

/**
 * 带有页脚栏的表格视图
 */
public interface FooterListView extends BaseView {
    RmsListView getListView();
    void setAdapter(BaseAdapter adapter);
    void setFooterBarState(FooterBarState state);
}
