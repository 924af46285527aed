package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

/**
 * Handles a tap in the selection dialog. It shows the tapped row's marker and highlight color. It
 * then returns the row's "key" as "addr_name3" and its "value" as "addr_id3", with the activity's
 * resultCode, and closes the dialog.
 */
class CountySelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CountySelectedDialogActivity activity;

	CountySelectItemClickListener(CountySelectedDialogActivity countyselecteddialogactivity) {
		activity = countyselecteddialogactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// These ids are the ones CountySelectAdapter gives its marker and text, so rows from that
		// adapter always have both views.
		ImageButton imageButton = (ImageButton) view.findViewById(0x200001D);
		imageButton.setVisibility(View.VISIBLE);
		TextView textView = (TextView) view.findViewById(0x200001B);
		textView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
		HashMap hashMap = activity.itemList.get(i);
		Intent intent = new Intent();
		// A null row map changes only the highlight; the dialog stays open and no result is set.
		if (hashMap != null) {
			intent.putExtra("addr_name3", StringUtil.asString(hashMap.get("key")));
			intent.putExtra("addr_id3", StringUtil.asString(hashMap.get("value")));
			activity.setResult(activity.resultCode, intent);
			activity.finish();
		}
	}
}
