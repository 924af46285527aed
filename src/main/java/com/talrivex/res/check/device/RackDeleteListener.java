/*
 * Completion listener passed with the rack release request; onChanged does nothing, so only
 * RackDeleteCallback refreshes the list.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class RackDeleteListener implements IntChangeListener
{
  final RackListPresenter presenter;

  RackDeleteListener(RackListPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onChanged(int size)
  {
  }
}
