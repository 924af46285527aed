/*
 * Handles a tap in DictionaryQueryDialogActivity as a single choice. It marks the tapped row as
 * chosen, then returns that item's "key" and "value" under the activity's keyNodeName and
 * valueNodeName, together with requestClass and the activity's resultCode. It then closes the
 * activity.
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

class DictionaryQueryDialogItemClickListener implements OnItemClickListener {
	
	final DictionaryQueryDialogActivity activity;

	DictionaryQueryDialogItemClickListener(DictionaryQueryDialogActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Looks up the row views by the IDs DictionaryQueryDialogAdapter gave them when it built
		// the row.
		ImageButton imageButton = (ImageButton) arg1.findViewById(33554461);
		imageButton.setVisibility(View.VISIBLE);
		TextView text = (TextView) arg1.findViewById(33554459);
		int resId = activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color);
		text.setTextColor(resId);
		HashMap m = (HashMap)activity.items.get(arg2);
		Intent intent = new Intent();
		// If the position has no map, nothing is returned and the activity stays open.
		if (m != null) {
			intent.putExtra(activity.keyNodeName, StringUtil.valueOf(m.get("key"))); // 单选只对应一个id
			intent.putExtra(activity.valueNodeName, StringUtil.valueOf(m.get("value"))); // 单选只对应一个id
			intent.putExtra("requestClass", activity.requestClass);
	        activity.setResult(activity.resultCode, intent);
	        activity.finish();
		}
	}

}
