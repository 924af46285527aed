package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Adds submit, the save action of the screen.
 */
public interface SubmitView extends Presenter {

    void submit();
}
