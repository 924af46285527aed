package com.talrivex.res.check.presenter;

import android.view.View;

import com.talrivex.ui.presenter.Presenter;

import java.util.ArrayList;

/**
 * Presenter contract that supplies a list of Android views.
 */
public abstract interface ViewListListener
  extends Presenter
{
  public abstract ArrayList<View> getViews();
}
