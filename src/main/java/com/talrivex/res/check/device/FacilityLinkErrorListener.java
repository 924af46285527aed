/*
 * Error path for the facility-link request: it clears the owner's loading flag so a later attach
 * can reload, and hides the list footer bar.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.listener.IntChangeListener;

class FacilityLinkErrorListener implements IntChangeListener{
    final PipePoreListFragment owner;
    FacilityLinkErrorListener(PipePoreListFragment owner){
        this.owner=owner;
    }
	@Override
	public void onChanged(int newValue) {
        owner.loading = false;
        owner.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
	}
}
