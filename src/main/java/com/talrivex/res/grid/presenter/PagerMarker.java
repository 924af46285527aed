/*
 * An empty Presenter subtype that adds no behaviour or methods.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface PagerMarker extends Presenter {
}
