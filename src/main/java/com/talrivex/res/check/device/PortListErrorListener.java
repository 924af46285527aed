/*
 * Handles a failed port list request, whatever the error code, by clearing the owning presenter's
 * loading flag and hiding its footer bar.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.listener.IntChangeListener;

class PortListErrorListener
implements IntChangeListener {
	
	final PortListPresenter owner;
	
	PortListErrorListener(PortListPresenter owner2) {
		this.owner = owner2;
	}

	@Override
	public void onChanged(int code) {
		owner.loading = false;
		owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
	}
}
