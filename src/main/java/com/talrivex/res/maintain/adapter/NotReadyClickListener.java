/*
 * Forwards a not ready click to the handler's showItemInfo with the clicked view's id and the
 * order id and barcode captured when the row was bound.
 */
package com.talrivex.res.maintain.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class NotReadyClickListener implements OnClickListener {
	final OnlineUserAdapter adapter;
	final String orderId;
	final String barcode;

	NotReadyClickListener(OnlineUserAdapter adapter,String orderId, String barcode) {
		this.adapter = adapter;
		this.orderId = orderId;
		this.barcode = barcode;
	}

	@Override
	public void onClick(View view) {
		adapter.actionHandler.showItemInfo(view.getId(), orderId, barcode);
	}
}
