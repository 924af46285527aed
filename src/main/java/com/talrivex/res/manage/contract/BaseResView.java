/*
 * Presenter contract that adds no methods of its own.
 */
package com.talrivex.res.manage.contract;

import com.talrivex.ui.presenter.Presenter;

public interface BaseResView extends Presenter {
}
