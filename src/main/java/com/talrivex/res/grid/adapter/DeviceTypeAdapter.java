/*
 * Lists devices with two texts per row: the name from devicename and the subtype name from
 * devicesubtypename. It uses the shared addr6_cover_list_item layout but turns on its tv_type
 * view, which the single-name adapters do not touch.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.PageRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceTypeAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private PageRefreshView presenter;

	public DeviceTypeAdapter(Context context, ArrayList<HashMap<String, String>> items, PageRefreshView presenter) {
		this.context = context;
		this.items = items;
		this.presenter = presenter;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return null != items ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return Integer.valueOf(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {

		View view;
		DeviceTypeViewHolder holder;
		if (null == convertView) {
			holder = new DeviceTypeViewHolder();
			view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.addr6_cover_list_item, parent, false);
			holder.nameView = (TextView)view.findViewById(R.id.tv_name);
			holder.typeView = (TextView)view.findViewById(R.id.tv_type);
			// Visibility is set once at inflation; a recycled row keeps it, so the reuse branch
			// does not repeat it.
			holder.typeView.setVisibility(View.VISIBLE);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (DeviceTypeViewHolder)view.getTag();
		}

		HashMap<String, String> item = items.get(i);
		holder.nameView.setText(item.get("devicename"));
		// Both texts are rebound every call so a recycled row never mixes in an earlier device's
		// values.
		holder.typeView.setText(item.get("devicesubtypename"));
		return view;
	}

}
