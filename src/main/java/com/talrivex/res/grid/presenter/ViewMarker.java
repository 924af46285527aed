/*
 * Extends Presenter with an empty body, adding no methods at all.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface ViewMarker extends Presenter {

}
