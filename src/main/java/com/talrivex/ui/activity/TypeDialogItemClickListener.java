/*
 * Handles a tap in the type dialog. It marks the row as selected by finding an ImageButton and
 * TextView through fixed IDs, packs the row's entries into a result Intent, returns it with the
 * activity's result code and closes the dialog.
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

class TypeDialogItemClickListener implements OnItemClickListener{
	final TypeDialogActivity activity;

	TypeDialogItemClickListener(TypeDialogActivity typeDialogActivity) {
		this.activity = typeDialogActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// 设置选择标志控件可见
		ImageButton img = (ImageButton) arg1.findViewById(33554461);
		img.setVisibility(View.VISIBLE);
		// 设置选中项的文字颜色
		TextView txt = (TextView) arg1.findViewById(33554459);
		txt.setTextColor(activity.getBaseContext().getResources().getColor(R.color.dialog_cancle_color));
		
		HashMap<String, String> itemPo = activity.items.get(arg2);
		Intent i = new Intent();
		// A null row does nothing, and the dialog stays open.
		if(itemPo!=null){
			for(Entry<String, String> entry:itemPo.entrySet()){
				// With result code 619, entries keyed localNetName or localNetId are copied under
				// their own keys, so both survive. Any other entry, or any entry under another
				// code, overwrites the shared key and value extras, so only the last such entry is
				// kept. For example, code 619 with {localNetName:A, localNetId:1} returns both
				// extras.
				if(("localNetName".equalsIgnoreCase(entry.getKey())
						|| "localNetId".equalsIgnoreCase(entry.getKey())) 
						&& 619 == this.activity.getResultCode()){
					i.putExtra(entry.getKey(), entry.getValue());
				}else{
					i.putExtra(activity.getKeyNodeName(), entry.getKey());
					i.putExtra(activity.getValueNodeName(), entry.getValue());
					i.putExtra("requestClass", activity.getRequestClass());
				}
			}
			this.activity.setResult(this.activity.getResultCode(),i);
			this.activity.finish();
		}
	}

}
