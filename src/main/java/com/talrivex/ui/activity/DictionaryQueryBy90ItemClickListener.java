/*
 * Handles a tap on a row of DictionaryQueryBy90DialogActivity as a single choice. It marks the
 * tapped row, puts the item's "key" and "value" into a result Intent under the activity's
 * keyNodeName and valueNodeName, and finishes with result code 615.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class DictionaryQueryBy90ItemClickListener implements OnItemClickListener {
	
	final DictionaryQueryBy90DialogActivity activity;

	DictionaryQueryBy90ItemClickListener(DictionaryQueryBy90DialogActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row views are found by the IDs the adapter assigned when it built the row; a row
		// from any other layout would give null here.
		ImageButton imageButton = (ImageButton) arg1.findViewById(33554461);
		imageButton.setVisibility(View.VISIBLE);
		TextView text = (TextView) arg1.findViewById(33554459);
		int resId = activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color);
		text.setTextColor(resId);
		HashMap m = (HashMap)activity.items.get(arg2);
		Intent intent = new Intent();
		if (m != null) {
			intent.putExtra(activity.keyNodeName, StringUtil.valueOf(m.get("key"))); // 单选只对应一个id
			intent.putExtra(activity.valueNodeName, StringUtil.valueOf(m.get("value"))); // 单选只对应一个id
	        activity.setResult(615, intent);
	        activity.finish();
		}
	}

}
