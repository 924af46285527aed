package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract that adds reload and submit actions.
 */
public abstract interface RetryListener
  extends Presenter
{
  public abstract void reload();
  
  public abstract void submit();
}
