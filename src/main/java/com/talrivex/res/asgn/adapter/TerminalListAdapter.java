/*
 * Shows terminal devices as one name per row, read from the "device_name" value of each string
 * map. getView inflates item_terminal_list only when no recycled row is offered. Otherwise it
 * takes the TerminalListViewHolder from the row's tag.
 */
package com.talrivex.res.asgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * listView的数据适配器
 *
 */
public class TerminalListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, String>> items;

	public TerminalListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the ListView shows no rows.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself rather than the row map.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TerminalListViewHolder holder = null;
		if (convertView == null) {
			holder = new TerminalListViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with attachToRoot false applies the XML layout params but leaves
			// adding the row to the ListView.
			convertView = inflater.inflate(R.layout.item_terminal_list, parent, false);
			holder.detailIcon = (ImageView) convertView.findViewById(R.id.terminal_list_manager_detail);
			holder.name = (TextView) convertView.findViewById(R.id.terminal_list_manager_name);
			convertView.setTag(holder);
		} else {
			holder = (TerminalListViewHolder) convertView.getTag();
		}
		HashMap<String, String> item = items.get(position);
		StringUtil.toText(item.get("device_id"));
		// The name is set as stored, without StringUtil.toText.
		holder.name.setText(item.get("device_name"));
		return convertView;
	}

}
