/*
 * Handles a row tap in NMTermUsedQryActivity's terminal list in one of two modes set by
 * isConfirmTerminal: replace the terminal, or return the chosen row and close.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class NMTermItemClickListener implements AdapterView.OnItemClickListener {
	final NMTermUsedQryActivity activity;

	NMTermItemClickListener(NMTermUsedQryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(activity.isConfirmTerminal) {//需要确认终端时，替换所选终端
			activity.terminalReplace(position);
		}else {//否则为终端选择，点击列表子项后直接返回
			activity.returnSelectedResult(position);
			activity.finish();
		}
	}
}
