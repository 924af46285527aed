package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract for setting a title (by resource id or text) and a subtitle, searching,
 * loading more rows and opening an item by position.
 */
public abstract interface TitleListener
  extends Presenter
{
  public abstract void setTitleRes(int resId);
  
  public abstract void setTitle(String title);
  
  public abstract void setSubtitle(String subtitle);

  public abstract void search(String text);

  public abstract void loadMore();

  public abstract void openItem(int position);
}
