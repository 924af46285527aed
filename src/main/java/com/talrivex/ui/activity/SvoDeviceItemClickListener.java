/*
 * Marks the tapped row by showing its icon, then hands the position to the activity's
 * returnSelected.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talrivex.ui.R;

class SvoDeviceItemClickListener implements AdapterView.OnItemClickListener {
	
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// 显示选中的那个对象
		ImageView view1 = (ImageView) view.findViewById(R.id.image_obd_device);
		// Only the tapped row's view changes; getView hides the icon again when the row is
		// rebound.
		view1.setVisibility(View.VISIBLE);

		// 返回选择的Device信息
		activity.returnSelected(position);
	}
	
	final SVOQueryDialogActivity activity;
	SvoDeviceItemClickListener(final SVOQueryDialogActivity aThis) {
		this.activity = aThis;
	}
}
