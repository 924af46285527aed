/*
 * Returns the tapped template as an activity result. Every key of the selected item map is copied
 * into a Bundle as a string, and the activity then finishes. The result code comes from
 * getResultCode, with RESULT_OK used when that is reported empty.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.Iterator;
import java.util.Map;

class DeviceTemplateItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceTemplateSelectDialogActivity activity;

	DeviceTemplateItemClickListener(DeviceTemplateSelectDialogActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 把选中项的所有键值放入返回的Bundle
		Iterator it = ((Map<String, Object>) (Map) (activity.itemList
				.get(position))).keySet().iterator();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Each value passes through StringUtil.toStr, so the caller receives every field as a
		// string whatever type was stored.
		while (it.hasNext()) {
			String key = it.next().toString();
			bundle.putString(key,
					StringUtil.toStr(((Map<String, Object>) (Map) (activity.itemList
							.get(position))).get(key)));
		}
		int nResultCode;
		// The value of getResultCode is boxed and passed to StringUtil.isEmpty. When that reports
		// empty, RESULT_OK is returned; otherwise the value from getResultCode is used.
		if (StringUtil.isEmpty(Integer.valueOf(activity
				.getResultCode())))
			nResultCode = Activity.RESULT_OK;
		else
			nResultCode = Integer.valueOf(activity.getResultCode()).intValue();
		intent.putExtras(bundle);
		activity.setResult(nResultCode, intent);
		activity.finish();
	}

}
