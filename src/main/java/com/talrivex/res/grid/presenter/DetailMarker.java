/*
 * An empty subtype of Presenter that declares nothing beyond the inherited contract.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface DetailMarker extends Presenter {
}
