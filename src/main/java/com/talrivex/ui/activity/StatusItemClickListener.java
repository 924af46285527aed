/*
 * Handles a tap in the status dialog. It marks the row as chosen using the child IDs
 * StatusDialogAdapter assigns, passes the row's key and value back through setResult with the
 * activity's result code, and closes the dialog.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.util.HashMap;
import java.util.Map.Entry;

class StatusItemClickListener implements OnItemClickListener{

	final StatusDialogActivity activity;

	StatusItemClickListener(StatusDialogActivity statusDialogActivity) {
		this.activity = statusDialogActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// 设置选择标志控件可见
		ImageButton img = (ImageButton) arg1.findViewById(33554461);
		img.setVisibility(View.VISIBLE);
		// 设置选中项的文字颜色
		TextView txt = (TextView) arg1.findViewById(33554459);
		txt.setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
		
		// Every entry writes the same extras, so for a map with several entries only the last one
		// iterated is returned. A null row leaves the dialog open.
		HashMap<String, String> itemPo = activity.items.get(arg2);
		Intent i = new Intent();
		if(itemPo!=null){
			for(Entry<String, String> entry:itemPo.entrySet()){
				i.putExtra(activity.getKeyNodeName(), entry.getKey());
				i.putExtra(activity.getValueNodeName(), entry.getValue());
				i.putExtra("requestClass", activity.getRequestClass());
			}
			activity.setResult(activity.getResultCode(),i);
			activity.finish();
		}
	}

}
