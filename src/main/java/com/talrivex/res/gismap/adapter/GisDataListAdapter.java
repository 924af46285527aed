/*
 * Lists GIS records as rows inflated from gis_data_list_item, each showing the "name", "code" and
 * "address" entries of one map. setItems swaps the backing list. getView inflates a row only when
 * no convertView is given and caches its three text views in a GisDataViewHolder set as the tag. A
 * reused row only has its text bound again.
 */
package com.talrivex.res.gismap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description：GIS数据列表
 */
public class GisDataListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * setItems does not notify the list, so callers call notifyDataSetChanged afterwards.
	 */
	private final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	public GisDataListAdapter(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(ArrayList<HashMap<String, Object>> newItems) {
		items.clear();
		items.addAll(newItems);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GisDataViewHolder holder;
		if (convertView == null) {
			holder = new GisDataViewHolder(this);
			// With a null root, the layout_ attributes on the item XML's root are not applied by
			// the inflater.
			convertView = (ViewGroup)inflater.inflate(R.layout.gis_data_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.codeView = (TextView) convertView.findViewById(R.id.code);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			holder = (GisDataViewHolder) convertView.getTag();
		}
		// position must be below getCount(), or get throws.
		HashMap<String,Object> item = items.get(position);

		holder.nameView.setText(StringUtil.asString(item.get("name")));
		holder.codeView.setText(StringUtil.asString(item.get("code")));
		holder.addressView.setText(StringUtil.asString(item.get("address")));
		return convertView;
	}
}
