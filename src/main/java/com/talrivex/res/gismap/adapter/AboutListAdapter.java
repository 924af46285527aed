/*
 * Feeds an AbsListView with rows built in code, not inflated from XML. Each row is a vertical,
 * centered LinearLayout with a fixed icon above black 15sp text. setItems replaces the backing
 * list of maps, and getView reads only the "key" entry of each map as the row text. Recycled rows
 * are found through the AboutViewHolder in their tag, so a row's views are built once and only its
 * text is bound again.
 */
package com.talrivex.res.gismap.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description：关于列表
 */
public class AboutListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The adapter's own list of rows. setItems copies entries in but does not call
	 * notifyDataSetChanged, so the caller must call it after changing rows.
	 */
	private final List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	public AboutListAdapter(Context ctx) {
		context = ctx;
	}

	/**
	 * Clears, then copies every entry of newItems. A null argument makes addAll throw.
	 */
	public void setItems(List<HashMap<String, Object>> newItems) {
		items.clear();
		items.addAll(newItems);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay stable across setItems calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AboutViewHolder holder;
		if (convertView == null) {
			// set layout
			LinearLayout ll = new LinearLayout(context);
			convertView = ll;
			ll.setOrientation(LinearLayout.VERTICAL);
			// AbsListView.LayoutParams is used because the row's parent is the list itself.
			ll.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			ll.setGravity(Gravity.CENTER);
			// set icon
			ImageView iconView = new ImageView(context);
			// The icon is set only when the row is created and is never bound again, so every row
			// shows the same drawable.
			iconView.setImageResource(R.drawable.about);
			ll.addView(iconView);
			// set text
			TextView textView = new TextView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(params);
			textView.setTextSize(15);
			textView.setTextColor(Color.BLACK);
			ll.addView(textView);

			// set holder
			holder = new AboutViewHolder();
			holder.iconView = iconView;
			holder.textView = textView;

			// The holder in the tag lets a recycled convertView skip the view building above.
			convertView.setTag(holder);
		} else {
			holder = (AboutViewHolder) convertView.getTag();
		}
		// position must be below getCount(). Every map entry except "key" is ignored.
		HashMap<String, Object> item = items.get(position);
		String itemStr = StringUtil.asString(item.get("key"));
		holder.textView.setText(itemStr);
		return convertView;
	}
}
