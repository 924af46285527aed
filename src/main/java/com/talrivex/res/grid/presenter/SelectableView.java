package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * View that opens the detail of a list position and requests the next page.
 */
public interface SelectableView extends Presenter {

    void showDetailAt(int position);

    void refreshPage();

}
