/*
 * Error path for the queryPort request; it only clears the owner's loading flag, so a later attach
 * may query again.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class PortErrorListener implements IntChangeListener{
    final PortFragment owner;
    PortErrorListener(PortFragment owner){
        this.owner=owner;
    }
	@Override
	public void onChanged(int newValue) {
        owner.loading = false;
	}
}
