package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract that adds a single refresh action.
 */
public abstract interface RefreshListener
  extends Presenter
{
  public abstract void refresh();
}
