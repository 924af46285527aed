/*
 * Marks a Presenter with no methods beyond those it inherits.
 */
package com.talrivex.res.maintain.callback;

import com.talrivex.ui.presenter.Presenter;

public interface EmptyView extends Presenter {
}
