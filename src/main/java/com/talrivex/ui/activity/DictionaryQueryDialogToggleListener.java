/*
 * Handles taps in DictionaryQueryDialogActivity as multiple choice: each tap flips the tapped
 * item's "isSelected" flag and restyles that row directly, without notifying the adapter. The
 * adapter reads the same flag when rows are rebound. DictionaryQueryDialogConfirmListener reads it
 * to build the result.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.util.HashMap;

class DictionaryQueryDialogToggleListener implements OnItemClickListener {
	
	final DictionaryQueryDialogActivity activity;

	DictionaryQueryDialogToggleListener(DictionaryQueryDialogActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		HashMap m = (HashMap) activity.items.get(arg2);
		TextView text = (TextView) arg1.findViewById(33554459);
		ImageButton imageButton = (ImageButton) arg1.findViewById(33554461);
		// The flag is flipped in the shared item map and not only in the view, so the choice
		// survives row recycling.
		boolean isChecked = (Boolean) m.get("isSelected");
		if (isChecked) {
			m.put("isSelected", false);
			imageButton.setVisibility(View.INVISIBLE);
			text.setTextColor(activity.getBaseContext().getResources().getColorStateList(
					R.drawable.custom_dialog_list_item_text_color));
		} else {
			m.put("isSelected", true);
			imageButton.setVisibility(View.VISIBLE);
			text.setTextColor(activity.getBaseContext().getResources().getColor(
					R.color.dialog_cancle_color));
		}
	}

}
