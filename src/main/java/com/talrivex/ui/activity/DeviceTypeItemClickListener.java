/*
 * Handles a tap on a device type row: it shows the row's icon button and recolours its text. It
 * then returns the row's name and id to the caller and closes the dialog.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class DeviceTypeItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceTypeQueryBy90DialogActivity activity;

	DeviceTypeItemClickListener(DeviceTypeQueryBy90DialogActivity activity) {
		this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// 列表项中的图标按钮
		ImageButton button = (ImageButton) v
				.findViewById(33554461);
		// Both views are looked up by literal numeric ids, so the row layout must contain views
		// with those ids.
		button.setVisibility(View.VISIBLE);
		// 列表项中的文字
		TextView view = (TextView) v
				.findViewById(33554459);
		view.setTextColor(activity.getBaseContext()
				.getResources().getColor(R.color.dialog_cancle_color));
		// The position indexes items directly, and a null entry sets no result and leaves the
		// dialog open.
		HashMap<String, Object> item = activity.items.get(position);
		Intent intent = new Intent();
		if (item != null) {

			// The name goes under keyNodeName and the id under valueNodeName. The result code is
			// the literal 615, so a caller testing for RESULT_OK will not match it.
			intent.putExtra(activity.keyNodeName,
					StringUtil.toStr(item.get("name")));
			intent.putExtra(activity.valueNodeName,
					StringUtil.toStr(item.get("id")));

			activity.setResult(
					615,
					intent);
			activity.finish();
		}

	}

}
