/*
 * List adapter for business-hall results: one addr_list_item row per map, showing the map's "name"
 * entry. It holds the activity's resultItems list itself, so appended pages appear after
 * notifyDataSetChanged.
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

class CampaignListAdapter extends BaseAdapter {
	final AddrQueryCampaignActivity activity;

	ArrayList<HashMap<String, String>> items;

	public CampaignListAdapter(AddrQueryCampaignActivity activity,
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
		CampaignViewHolder holder = null;
		// A new row is inflated only when no recycled view is given; recycled rows reuse the
		// CampaignViewHolder kept in their tag.
		if (convertView == null) {
			holder = new CampaignViewHolder();
			convertView = inflater.inflate(R.layout.addr_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.addr_name);
			convertView.setTag(holder);
		} else {
			holder = (CampaignViewHolder) convertView.getTag();
		}
		// toSafeString guards against a missing "name" key.
		String name = StringUtil.toSafeString(items.get(position).get("name"));

		holder.nameText.setText(name);
		return convertView;
	}
}
