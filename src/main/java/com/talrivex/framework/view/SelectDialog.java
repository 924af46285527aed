/*
 * Builds an AlertDialog that lists one label per item, taken from each map's displayKey value, and
 * registers itself as the tap handler. A tap closes the dialog and passes the map at the tapped
 * index to the listener, so items must keep the same order between show and the tap.
 */
package com.talrivex.framework.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择框: lists the items by the value under displayKey; a tap hands the item to the listener.
 */
public class SelectDialog implements DialogInterface.OnClickListener {

	private final Context context;
	private final ArrayList<HashMap<String, String>> items;
	private final String title;
	private final String displayKey;
	private final OnSelectListener listener;

	public SelectDialog(Context context, ArrayList<HashMap<String, String>> items, String title, String displayKey,
			OnSelectListener listener) {
		this.context = context;
		this.items = items;
		this.title = title;
		this.displayKey = displayKey;
		this.listener = listener;
	}

	public void show() {
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			// A map without displayKey yields a null label in that row.
			names[i] = items.get(i).get(displayKey);
		}
		new AlertDialog.Builder(context).setTitle(title).setItems(names, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (listener != null) {
			// The names array was filled in the same order as items, so which is a valid index
			// into items.
			listener.onSelect(items.get(which));
		}
	}
}
