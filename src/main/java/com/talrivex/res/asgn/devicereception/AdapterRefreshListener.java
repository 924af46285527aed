/*
 * Redraws the reverse-sale order list whenever an int change is reported. The value is ignored,
 * and only the presenter's adapter is notified.
 */
package com.talrivex.res.asgn.devicereception;

import com.talrivex.ui.listener.IntChangeListener;

class AdapterRefreshListener implements IntChangeListener{
    final ReverseSaleListPresenter presenter;
    
    AdapterRefreshListener(ReverseSaleListPresenter presenter) {
	this.presenter = presenter;
    }

    @Override
    public void onChanged(int value) {
	presenter.adapter.notifyDataSetChanged();
    }
}
