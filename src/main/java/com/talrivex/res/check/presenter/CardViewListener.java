package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract for reporting a count change, toggling a refreshing state and reloading.
 */
public abstract interface CardViewListener
  extends Presenter
{
  public abstract void onCountChanged(int count);
  
  public abstract void setRefreshing(boolean refreshing);
  
  public abstract void reload();
}
