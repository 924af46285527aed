package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * 无任何行为
 */
public interface PresenterMarker extends Presenter {
}
