/*
 * Contract for a BaseView that can switch to the view with a given int id.
 */
package com.talrivex.ui.contract;

import com.talrivex.ui.BaseView;

public interface ViewSwitcher extends BaseView {
    public void showView(int viewId);
}
