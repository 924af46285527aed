package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter subtype with no methods of its own; CardFragment implements it.
 */
public abstract interface DetailListener
  extends Presenter
{}
