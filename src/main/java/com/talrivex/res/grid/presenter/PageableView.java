/*
 * Extends Presenter with setting a page size and refreshing the page.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface PageableView extends Presenter {

    void setPageSize(int pageSize);

    void refreshPage();


}
