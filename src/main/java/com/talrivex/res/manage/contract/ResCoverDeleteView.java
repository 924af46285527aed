/*
 * Presenter contract with a single delete call, given a list index.
 */
package com.talrivex.res.manage.contract;

import com.talrivex.ui.presenter.Presenter;

public interface ResCoverDeleteView extends Presenter {
    void deleteResCover(int index);
}
