/*
 * Extends Presenter with opening a project detail by index and reloading.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface ProjectView extends Presenter {
    void openProjectDetail(int idx);

    void reload();
}
