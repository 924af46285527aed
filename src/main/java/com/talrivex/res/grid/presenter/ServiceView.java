/*
 * Extends Presenter with showing detail at a position and reloading.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface ServiceView extends Presenter {
    void showDetailAt(int position);

    void reload();
}
