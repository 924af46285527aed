package com.talrivex.res.check.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract for a list screen: handling item clicks, reloading, loading more rows and a
 * button action. It also redeclares Presenter's loadData.
 */
public abstract interface ItemClickListener
  extends Presenter
{
  public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
  
  public abstract void reload();

  public abstract void loadMore();

  public abstract void onButtonClick();
  
  @Override
  public abstract void loadData();
}
