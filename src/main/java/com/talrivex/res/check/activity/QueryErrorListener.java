/*
 * Change listener tied to a pipe pore activity whose onChanged callback ignores the new index.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.listener.IntChangeListener;

class QueryErrorListener implements IntChangeListener {

	final PipePoreActivity activity;
	QueryErrorListener(PipePoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(int newIndex) {
		// Nothing to do on change.
	}

}
