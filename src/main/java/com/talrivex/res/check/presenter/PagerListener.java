package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract that receives page-selected and page-scrolled positions.
 */
public abstract interface PagerListener
  extends Presenter
{
  public abstract void onPageSelected(int position);
  
  public abstract void onPageScrolled(int position);
}
