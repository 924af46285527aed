package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract for selecting a tab and sub-tab, resetting, dismissing, and load, finish,
 * retry and error hooks. It also redeclares Presenter's loadData.
 */
public abstract interface TabListener
  extends Presenter
{
  public abstract void setTab(int tab);
  
  public abstract void setSubTab(int subTab);
  
  public abstract void reset();
  
  @Override
  public abstract void loadData();
  
  public abstract void dismiss();
  
  public abstract void onFinish();
  
  public abstract void onRetry();
  
  public abstract void onLoad();
  
  public abstract void onError();
}
