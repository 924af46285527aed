package com.talrivex.res.check.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * Presenter contract implemented by DrillFragment: a first-load trigger, opening a selected board,
 * requesting device pages and opening a device panel by row position.
 */
public abstract interface DeviceListener
  extends Presenter
{
  public abstract void refreshIfReady(boolean isFirst);
  
  public abstract void openBoard();
  
  public abstract void requestDevices();
  
  public abstract void openDevicePanel(int position);
}
