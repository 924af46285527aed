/*
 * Shows each entry of DictionaryQueryActivity.items as one text row inflated from svo_query_item,
 * labelled with the entry's "value". Rows are recycled through a ViewHolder kept in the row tag,
 * so findViewById runs only once for each row that is created.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class DictionaryQueryAdapter extends BaseAdapter {
	
	final DictionaryQueryActivity activity;

	private final Context context;

	public DictionaryQueryAdapter(final DictionaryQueryActivity activity,
			final Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so the list never asks getView for a position
		// before items holds data.
		return (activity.items == null || activity.items.size() < 1) ? 0
				: activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return (activity.items == null || activity.items.size() < 1) ? null
				: activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup root) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			final LayoutInflater vi = LayoutInflater.from(this.context);
			convertView = vi.inflate(R.layout.svo_query_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.svo_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (holder != null) {
			// When items was filled by DictionaryQueryCallback, "value" holds the DictionaryName
			// text.
			HashMap m = (HashMap) activity.items.get(position);
			holder.text.setText(StringUtil.valueOf(m.get("value")));
		}
		return convertView;
	}
}
