package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract for setting a loading state, reloading, dismissing and signalling when work
 * finishes.
 */
public abstract interface LoadingListener
  extends Presenter
{
  public abstract void setLoading(boolean loading);
  
  public abstract void reload();
  
  public abstract void dismiss();
  
  public abstract void onFinish();
}
