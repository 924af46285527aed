/*
 * Extends Presenter with opening a customer detail by index and reloading.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface CustomerListView extends Presenter{
    void openCustomerDetail(int idx);

    void reload();
}
