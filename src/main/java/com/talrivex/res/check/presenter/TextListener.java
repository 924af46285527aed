package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract for receiving changed text, reloading and dismissing.
 */
public abstract interface TextListener
  extends Presenter
{
  public abstract void onTextChanged(String text);
  
  public abstract void reload();
  
  public abstract void dismiss();
}
