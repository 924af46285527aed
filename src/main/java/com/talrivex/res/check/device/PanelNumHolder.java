/*
 * Caches the number TextView of one row-number list item so recycled rows can reuse it.
 */
package com.talrivex.res.check.device;

import android.widget.TextView;

class PanelNumHolder {

	final DevicePanelPresenter presenter;
	public TextView numText;

	PanelNumHolder(DevicePanelPresenter presenter) {
		super();
		this.presenter = presenter;
	}

}
