/*
 * List adapter that shows one row per address record in addr_list_item rows, taking the text from
 * each map's "detail_addr" entry. It reads the activity's own list object, so the activity's edits
 * show up after notifyDataSetChanged.
 */
package com.talrivex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

class AddrQueryListAdapter extends BaseAdapter {
	final AddrQueryActivity activity;

	ArrayList<HashMap<String, Object>> items;

	public AddrQueryListAdapter(AddrQueryActivity activity,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		AddrQueryViewHolder holder = null;
		// A row is inflated only when no recycled view is offered; otherwise the holder stored in
		// the tag is reused, so findViewById runs once per row view.
		if (convertView == null) {
			holder = new AddrQueryViewHolder();
			convertView = inflater.inflate(R.layout.addr_list_item, null);
			holder.addrName = (TextView) convertView.findViewById(R.id.addr_name);
			convertView.setTag(holder);
		} else {
			holder = (AddrQueryViewHolder) convertView.getTag();
		}
		// toSafeString covers a missing "detail_addr" key or a non-string value in the map.
		String name = StringUtil.toSafeString(items.get(position).get(
				"detail_addr"));

		holder.addrName.setText(name);
		return convertView;
	}
}
