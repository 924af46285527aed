package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract for a single field: set its value or index, and read the value back.
 */
public abstract interface FieldListener
  extends Presenter
{
  public abstract void setValue(String value);
  
  public abstract void setIndex(int index);
  
  public abstract String getValue();
}
