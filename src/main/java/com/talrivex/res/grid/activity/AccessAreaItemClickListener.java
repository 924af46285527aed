/*
 * Handles a tap on a row of the access-area dialog. It first marks the row as chosen: the marker
 * becomes visible and the text takes the highlight color. It then returns the row's "key" and
 * "value" to the caller under the extra names held in the activity's keyNodeName and
 * valueNodeName, so the caller decides the names, and closes the dialog with the activity's
 * resultCode.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class AccessAreaItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AccessAreaDialogActivity activity;

	AccessAreaItemClickListener(AccessAreaDialogActivity accessareadialogactivity) {
		activity = accessareadialogactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		ImageButton imageButton = (ImageButton) view.findViewById(0x200001D);
		imageButton.setVisibility(View.VISIBLE);
		TextView textView = (TextView) view.findViewById(0x200001B);
		textView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
		HashMap hashMap = activity.dataList.get(i);
		Intent intent = new Intent();
		// A null row map changes only the highlight; no result is set and the dialog stays open.
		if (hashMap != null) {
			intent.putExtra(activity.keyNodeName, StringUtil.asString(hashMap.get("key")));
			intent.putExtra(activity.valueNodeName, StringUtil.asString(hashMap.get("value")));
			activity.setResult(activity.resultCode, intent);
			activity.finish();
		}
	}
}
