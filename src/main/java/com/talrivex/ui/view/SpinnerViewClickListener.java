/*
 * Opens the SpinnerView's popup under the tapped view, full width on a white background, then
 * refills its data: dataList and keyList are cleared and reloaded from dataCallback through
 * addData. Nothing happens while the view is not editable or has no popup.
 */
package com.talrivex.ui.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Spinner视图的单击事件监听器。
 * 
 */
class SpinnerViewClickListener implements View.OnClickListener {
	final SpinnerView owner;

	SpinnerViewClickListener(SpinnerView spinnerView) {
		owner = spinnerView;
	}

	@Override
	public void onClick(View v) {
		if (!owner.editable || owner.spinnerPopup == null) {
			return;
		}

		owner.spinnerPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		owner.spinnerPopup.setBackgroundDrawable(new ColorDrawable(
				Color.WHITE));
		owner.spinnerPopup.showAsDropDown(v);

		if (owner.dataCallback != null) {
			owner.dataList.clear();
			owner.keyList.clear();
			List<Map<String, Object>> list = owner.dataCallback
					.loadItems(owner.spinnerPopup, owner);
			// A null result leaves both lists empty.
			if(list != null){
				owner.addData(list);
			}
		}
	}
}
