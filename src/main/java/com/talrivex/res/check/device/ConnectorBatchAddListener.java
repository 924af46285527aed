/*
 * Supplies the IntChangeListener that ConnectorBatchAddPresenter passes along with its service
 * request; onChanged takes no action on the value.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class ConnectorBatchAddListener implements IntChangeListener {
	final ConnectorBatchAddPresenter presenter;

	ConnectorBatchAddListener(ConnectorBatchAddPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public void onChanged(int value) {
    }
}
