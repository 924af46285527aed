/*
 * Turns a list of string maps into rows that each show the map's "name" value, using the hosting
 * address-query activity's layout inflater. Rows are recycled through a holder kept in the view
 * tag.
 */
package com.talrivex.res.businesshall.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.businesshall.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

class AddrListAdapter extends BaseAdapter {

	final AddrQueryCampaignActivity activity;

	/**
	 * Read on every getCount and getView call, so changes to this list appear once
	 * notifyDataSetChanged is called.
	 */
	ArrayList<HashMap<String, String>> items;

	public AddrListAdapter(AddrQueryCampaignActivity activity, ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AddrViewHolder holder;
		LayoutInflater inflater = this.activity.getLayoutInflater();
		// A new row is inflated and its holder attached once; a recycled row reuses the holder
		// from its tag and skips the view lookup.
		if (convertView == null) {
			holder = new AddrViewHolder();
			convertView = inflater.inflate(R.layout.addr_list_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.addr_name);
			convertView.setTag(holder);
		} else {
			holder = (AddrViewHolder) convertView.getTag();
		}
		// Only the "name" key is shown; any other keys in the map are ignored here.
		String name = StringUtil.asString(items.get(position).get("name"));
		holder.nameView.setText(name);
		return convertView;
	}
}
