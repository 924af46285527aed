/*
 * Error callback for the device drill request: it clears DrillFragment's pending flag and hides
 * the list footer bar, so no load-more control stays visible after a failure.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.listener.IntChangeListener;

class DrillErrorListener implements IntChangeListener {
	final DrillFragment owner;

	DrillErrorListener(DrillFragment drillFragment) {
		this.owner =  drillFragment;
	}

	@Override
	public void onChanged(int whichError) {
		this.owner.pending = false;
		this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
	}
}
