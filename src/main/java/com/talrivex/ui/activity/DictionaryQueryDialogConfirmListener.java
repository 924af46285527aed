/*
 * Collects every selected entry of DictionaryQueryDialogActivity.items into two comma-joined
 * strings. It returns them, along with requestClass, under the activity's own extra names and
 * result code, then closes the activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.HashMap;

class DictionaryQueryDialogConfirmListener implements OnClickListener {
	
	final DictionaryQueryDialogActivity activity;

	DictionaryQueryDialogConfirmListener(DictionaryQueryDialogActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {
		String resultKey = "";
		String resultValue = "";
		// isFirst places a comma only between entries: selected keys a and c give "a,c". No
		// selection gives two empty strings, which are still returned.
		boolean isFirst = true;
		for (int i = 0; i < activity.items.size(); i++) {
			HashMap m = (HashMap) activity.items.get(i);
			boolean isChecked = (Boolean) m.get("isSelected");
			if (isChecked) {
				if (!isFirst) {
					resultKey += ",";
					resultValue += ",";
				} else {
					isFirst = false;
				}
				resultKey += com.talrivex.ui.util.StringUtil.valueOf(m.get("key")); // 对应ID
				resultValue += com.talrivex.ui.util.StringUtil.valueOf(m.get("value")); // 对应Name
			}
		}
		// 得到的值返回到上一页面
		Intent intent = new Intent();
		intent.putExtra("requestClass", activity.requestClass);
		intent.putExtra(activity.keyNodeName, resultKey);
		intent.putExtra(activity.valueNodeName, resultValue);
		activity.setResult(activity.resultCode, intent);
		activity.finish();
	}

}
