/*
 * Extends Presenter with a single reload call and nothing else.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface ReloadView extends Presenter {

    void reload();
}
