/*
 * Load-complete callback that ignores both arguments and runs queryConnectors again; the response
 * handler appends rows rather than replacing them, so results build up page by page.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class PortQueryByModuleReloadListener implements OnLoadCompleteListener {

	final PortQueryByModuleActivity activity;

	PortQueryByModuleReloadListener(PortQueryByModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int byReset, Object data) {
		activity.queryConnectors();
	}
}
