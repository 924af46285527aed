/*
 * Lists string maps by their name value, each row with a check box, and lets at most one row be
 * checked at a time. The chosen row is kept only as an index in selectedIndex, which
 * ConnBatchModifyClickListener changes, and every getView call redraws each box from that index.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ConnBatchModifyAdapter extends BaseAdapter {
	
	/**
	 * -1 means no row is chosen; any other value is a position in items.
	 */
	int selectedIndex = -1;
	
	private Context context;
	
	private ArrayList<HashMap<String, String>> items;
	
	/**
	 * Returns the one chosen position, or -1 when nothing is chosen.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public ConnBatchModifyAdapter(Context context, ArrayList<HashMap<String, String>> items) {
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
		ConnBatchModifyViewHolder holder;
		if(convertView == null){
			holder = new ConnBatchModifyViewHolder();
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_conn_batch_modify, parent,false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_sts_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.left_cb);
			convertView.setTag(holder);
		}else{
			holder = (ConnBatchModifyViewHolder)convertView.getTag();
		}
		HashMap<String,String> item = items.get(position);
		holder.nameView.setText(StringUtil.nullToEmpty(item.get("name")));
		// A new listener is bound on every call, because a recycled row would otherwise report the
		// position it was first drawn for.
		holder.checkBox.setOnClickListener(new ConnBatchModifyClickListener(this,position));
		// Unselected rows are cleared so a recycled box does not carry another row's check; the
		// selected row is checked.
		if(selectedIndex != position) {
			holder.checkBox.setChecked(false);
		} else {
			holder.checkBox.setChecked(true);
		}
		
		return convertView;
	}

}
