/*
 * Starts a fresh device discovery through the owner when the search label is tapped.
 */
package com.talrivex.ui.util;

import android.view.View;

/**
 * 搜索设备
 * 
 */
class SearchClickListener implements View.OnClickListener {
	final BluetoothPairDialog owner;

	SearchClickListener(BluetoothPairDialog owner) {
        this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startSearch();
	}
}
