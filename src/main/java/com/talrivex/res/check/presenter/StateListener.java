package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract for setting an integer state and an enabled flag, plus reset, dismiss, finish
 * and retry hooks.
 */
public abstract interface StateListener
  extends Presenter
{
  public abstract void setState(int state);
  
  public abstract void setEnabled(boolean enabled);
  
  public abstract void reset();
  
  public abstract void dismiss();
  
  public abstract void onFinish();
  
  public abstract void onRetry();
}
