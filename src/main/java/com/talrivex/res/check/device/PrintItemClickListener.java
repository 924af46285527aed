/*
 * Starts a batch print from a list dialog. The tapped row's entry in items becomes the print type
 * passed to recordBatchPrint, and then the dialog closes.
 */
package com.talrivex.res.check.device;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.HashMap;

/**
 * 列表选项点击监听器。
 */
class PrintItemClickListener implements AdapterView.OnItemClickListener {

	final DevicePrintPresenter owner;
	final List<HashMap<String, String>> list;
	final String[] items;
	final AlertDialog dialog;
	
	PrintItemClickListener(DevicePrintPresenter owner, List<HashMap<String, String>> list, String[] items,
			AlertDialog dialog) {
		this.owner = owner;
		this.list = list;
		this.items = items;
		this.dialog = dialog;
    }

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes items directly, so the dialog's rows must follow the order of that
		// array.
		owner.recordBatchPrint(list, items[position]);
		dialog.dismiss();
    }

}
