/*
 * BaseView contract that also refreshes from a string-to-string selection filter and sets the
 * footer bar state.
 */
package com.talrivex.ui;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;

public interface FooterListView extends BaseView {
    void refreshSelectedView(HashMap<String, String> selectFilter);

    void setFooterBarState(FooterBarState state);
}
