/*
 * Adapts the dialog activity's listData, a list of maps, to rows of the cover_addr_item layout.
 * Each row shows addr_type and addr_name separated by two spaces. Recycled rows reuse a
 * CoverAddrViewHolder stored as the view's tag, so the TextView is looked up only once per row
 * view.
 */
package com.talrivex.res.check.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.check.R;

import java.util.HashMap;

class CoverAddrListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	final CoverAddrDialogActivity activity;

	CoverAddrListAdapter(CoverAddrDialogActivity activity) {
		this.activity = activity;
		this.mInflater = this.activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// A null listData and an empty one both report zero rows, so the list shows nothing
		// instead of throwing.
		if ((this.activity.listData != null) && (this.activity.listData.size() >= 1)) {
			return this.activity.listData.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if ((this.activity.listData != null) && (this.activity.listData.size() >= 1)) {
			return this.activity.listData.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CoverAddrViewHolder holder = null;
		if (convertView == null) {
			holder = new CoverAddrViewHolder();

			convertView = this.mInflater.inflate(
					R.layout.cover_addr_item, null);

			holder.addrText = (TextView) convertView
					.findViewById(R.id.tv_addr);
			convertView.setTag(holder);
		} else {
			holder = (CoverAddrViewHolder) convertView.getTag();
		}
		HashMap map = (HashMap) this.activity.listData.get(position);
		// Binding a row also writes its type and name into the activity's addr_type and addr_name
		// fields, so after each bind those fields hold the most recently drawn row's values.
		this.activity.addr_type = (String) map.get("addr_type");
		this.activity.addr_name = ((String) map.get("addr_name"));

		holder.addrText.setText(this.activity.addr_type + "  "
				+ this.activity.addr_name);
		return convertView;
	}
}
