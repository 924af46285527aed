/*
 * Repeats FooterListView's two methods as a separate BaseView subtype; neither type implies the
 * other.
 */
package com.talrivex.ui;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;

public interface SelectableFooterListView extends BaseView {
    void refreshSelectedView(HashMap<String, String> selectFilter);

    void setFooterBarState(FooterBarState state);
}
