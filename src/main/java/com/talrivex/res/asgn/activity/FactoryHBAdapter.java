/*
 * Adapts the activity's list of factory maps to list rows. It reads activity.dataList afresh on
 * every call, so rows the query callback appends show up once notifyDataSetChanged runs.
 */
package com.talrivex.res.asgn.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

import java.util.HashMap;

public class FactoryHBAdapter extends BaseAdapter {

	private final Context context;

	final FactoryQryHBActivity activity;

	public FactoryHBAdapter(FactoryQryHBActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		// A null or empty list gives zero rows, so the list shows nothing before the first reply
		// arrives.
		if (activity.dataList == null || activity.dataList.size() < 1) {
			return 0;
		} else {
			return activity.dataList.size();
		}
	}

	public Object getItem(int position) {
		if (activity.dataList == null || activity.dataList.size() < 1) {
			return null;
		} else {
			return activity.dataList.get(position);
		}
	}

	/**
	 * The row position doubles as its id, since entries carry no stable id of their own here.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are inflated once and then reused; the holder kept in the view's tag saves a
		// findViewById on each rebind.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.svo_query_item, null);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.svo_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each entry must be a HashMap holding a String under NAME, because that value is the only
		// one shown.
		viewHolder.textView.setText((String) ((HashMap) activity.dataList
				.get(position)).get("NAME"));
		return convertView;
	}

}
