/*
 * Completion listener for the rack detail query; it clears the presenter's pendingLoad flag so a
 * later attachView can send a query again.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class RackEditLoadListener implements IntChangeListener
{
  final RackEditPresenter presenter;

  RackEditLoadListener(RackEditPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onChanged(int size) {
    presenter.pendingLoad = false;
  }
}
