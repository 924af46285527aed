/*
 * Shows a list of string maps as rows that display each map's name value, inflating a row once and
 * keeping its CircuitListViewHolder in the row's tag for reuse. A null item list yields zero rows,
 * and getItem and getItemId both return the position.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CircuitListAdapter extends BaseAdapter {
	private Context context;
	
	private ArrayList<HashMap<String, String>> items;
	
	public CircuitListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
		this.context = context;
		this.items = items;
	}
	public int getCount() {
		return items == null?0:items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CircuitListViewHolder holder;
		if(convertView == null){
			holder = new CircuitListViewHolder(this);
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating against the parent without attaching it keeps the layout params of the
			// row's root.
			convertView = inflater.inflate(R.layout.item_circuit_list_manager, parent,false);
			holder.detailImage = (ImageView)convertView.findViewById(R.id.circuit_list_manager_detail);
			holder.nameView = (TextView)convertView.findViewById(R.id.circuit_list_manager_name);
			convertView.setTag(holder);
		} else {
			holder = (CircuitListViewHolder) convertView.getTag();
		}
		HashMap<String, String> item = items.get(position);
		// 名称
		String name = StringUtil.nullToEmpty(item.get("name"));
		holder.nameView.setText(name);
		return convertView;
	}
	
	
}
