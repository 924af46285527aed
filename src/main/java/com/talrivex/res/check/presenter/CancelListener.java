package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract that adds only a submit action.
 */
public abstract interface CancelListener
  extends Presenter
{
  
  public abstract void submit();
}
