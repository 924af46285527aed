package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract that adds reset and submit actions.
 */
public abstract interface ResetListener
  extends Presenter
{
  public abstract void reset();
  
  public abstract void submit();
}
