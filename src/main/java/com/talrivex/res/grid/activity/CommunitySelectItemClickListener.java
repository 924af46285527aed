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
 * Handles a tap in the selection list. It shows the tapped row's marker and highlight color. It
 * then returns the row's "sub_type_name" and "sub_type" as extras of the same names, with the
 * activity's resultCode, and closes the activity.
 */
class CommunitySelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CommunitySelectActivity activity;

	CommunitySelectItemClickListener(CommunitySelectActivity communityselectactivity) {
		activity = communityselectactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// These ids match the ones CommunitySelectAdapter gives its text view and marker, so every
		// row that adapter builds has both views.
		ImageButton imageButton = (ImageButton) view.findViewById(0x200001D);
		imageButton.setVisibility(View.VISIBLE);
		TextView textView = (TextView) view.findViewById(0x200001B);
		textView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
		HashMap hashMap = activity.itemList.get(i);
		Intent intent = new Intent();
		// A null row map changes only the highlight; the activity stays open.
		if (hashMap != null) {
			intent.putExtra("sub_type_name", StringUtil.asString(hashMap.get("sub_type_name")));
			intent.putExtra("sub_type", StringUtil.asString(hashMap.get("sub_type")));
			activity.setResult(activity.resultCode, intent);
			activity.finish();
		}
	}
}
