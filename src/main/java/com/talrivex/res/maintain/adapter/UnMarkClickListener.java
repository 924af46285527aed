/*
 * Forwards an unmark click to the handler's updateItem with the clicked view's id and the order id
 * and barcode captured when the row was bound.
 */
package com.talrivex.res.maintain.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class UnMarkClickListener implements OnClickListener {
	final OnlineUserAdapter adapter;
	final String orderId;
	final String barcode;

	UnMarkClickListener(OnlineUserAdapter adapter,String orderId, String barcode) {
		this.adapter = adapter;
		this.orderId = orderId;
		this.barcode = barcode;
	}

	@Override
	public void onClick(View view) {
		adapter.actionHandler.updateItem(view.getId(), orderId, barcode);
	}
}
