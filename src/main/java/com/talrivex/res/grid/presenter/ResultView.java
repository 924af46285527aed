package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * View that can reload its results or empty them.
 */
public interface ResultView extends Presenter {

    void reload();

    void clearResults();

}
