/*
 * Click handler bound to a MapTitleBarView; it keeps the reference and does nothing on click.
 */
package com.talrivex.ui.view;

import android.view.View;

class MapTitleBarClickListener implements View.OnClickListener {

	final MapTitleBarView view;

	MapTitleBarClickListener(MapTitleBarView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
	}

}
