/*
 * Contract for a BaseView that exposes its RmsListView to callers.
 */
package com.talrivex.ui.contract;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.view.RmsListView;

public interface RmsListViewProvider extends BaseView {
    public RmsListView getListView();
}
