/*
 * Completion listener for the rack list query: it clears pendingLoad and sets the list footer bar
 * to GONE_STATE when the request signals completion.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.listener.IntChangeListener;

class RackListLoadListener implements IntChangeListener
{
  final RackListPresenter presenter;

  RackListLoadListener(RackListPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onChanged(int size) {
    presenter.pendingLoad = false;
    presenter.view.setFooterBarState(FooterBarState.GONE_STATE);
  }
}
