/*
 * Extends Presenter with one method, refreshPage, and nothing more.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface PageRefreshView extends Presenter {
    void refreshPage();
}
