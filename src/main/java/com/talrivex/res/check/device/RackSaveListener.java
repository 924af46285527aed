/*
 * Completion listener passed with the save request; onChanged does nothing, so RackSaveCallback
 * handles the whole reply.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class RackSaveListener implements IntChangeListener
{
  final RackEditPresenter presenter;

  RackSaveListener(RackEditPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onChanged(int size)
  {
  }
}
