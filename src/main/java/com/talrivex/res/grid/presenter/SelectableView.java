package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * View that can mark one item by position or clear all marking.
 */
public interface SelectableView extends Presenter {

    void showDetailAt(int position);

    void refreshPage();

}
