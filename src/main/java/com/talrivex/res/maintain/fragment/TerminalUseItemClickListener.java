/*
 * Receives row clicks on the TerminalUseListFragment list, which attaches it in setEvents;
 * onItemClick has an empty body, so taps trigger no action here.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;
import android.widget.AdapterView;

class TerminalUseItemClickListener implements AdapterView.OnItemClickListener {
	final TerminalUseListFragment fragment;

	TerminalUseItemClickListener(TerminalUseListFragment terminalUseListFragment) {
		fragment = terminalUseListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
