/*
 * Lists detailed addresses in rows that hold an icon and a name, filling only the name from each
 * map's detail_addr value via StringUtil.toText. Rows are inflated once and recycled through an
 * AddrManagerViewHolder kept in the view tag.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailAddrAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, String>> items;

	public DetailAddrAdapter(Context context, ArrayList<HashMap<String, String>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {

		View view;
		AddrManagerViewHolder holder;
		if (null == convertView) {
			holder = new AddrManagerViewHolder(this);
			view = ((LayoutInflater)context.getSystemService("layout_inflater"))
					.inflate(R.layout.item_addr6_list_manager, parent, false);
			// The icon view is cached but not set anywhere here, so it keeps what the layout
			// defines.
			holder.iconView = (ImageView)view.findViewById(R.id.addr6_list_manager_detail);
			holder.nameView = (TextView)view.findViewById(R.id.addr6_list_manager_name);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AddrManagerViewHolder)view.getTag();
		}

		HashMap<String, String> item = items.get(i);
		Object detailAddr = item.get("detail_addr");
		String name = StringUtil.toText(detailAddr);
		// Rebound on every call so a recycled row never shows an older address.
		holder.nameView.setText(name);

		return view;
	}

}
