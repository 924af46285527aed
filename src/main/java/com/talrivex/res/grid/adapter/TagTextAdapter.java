/*
 * Fills rows of a caller-chosen layout by tag: for each key in a row's map, the view tagged with
 * that key gets the value as text. The data arrives through setList and starts as an empty list.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TagTextAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	private int layoutRes;

	public TagTextAdapter(Context context, int layoutRes) {
		this.context = context;
		this.layoutRes = layoutRes;
		inflater = LayoutInflater.from(this.context);
	}

	public void setList(ArrayList<HashMap<String, Object>> list) {
		this.items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {

		View view;
		if (null != convertView) {
			view = convertView;
		} else {
			view = inflater.inflate(layoutRes, null);
		}

		// 按tag把每个值填到对应的TextView中
		Map<String, Object> item = items.get(i);
		
		// A null map leaves the row as inflated or recycled.
		if (null != item) {
			Set<String> keys = item.keySet();
			for (String tag : keys) {
				View value = view.findViewWithTag(tag);
				// Keys without a matching tagged TextView are skipped; for a map with keys name
				// and id on a row tagged only name, just that view changes.
				if (value instanceof TextView) {
					((TextView) value).setText(StringUtil.toText(item.get(tag)));
				}
			}
		}

		return view;
	}

}
