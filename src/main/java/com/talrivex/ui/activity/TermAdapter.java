/*
 * Adapter for NMTermUsedQryActivity's result list that reads activity.resultItems directly.
 * Callers must change that list and then call notifyDataSetChanged, as ResourceQueryCallback does.
 * Each row inflates nm_term_query_item and shows only the item's RESOURCES_CODE. A TermViewHolder
 * in the row tag avoids repeated findViewById calls.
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

public class TermAdapter extends BaseAdapter {
	private final Context context;
	
	final NMTermUsedQryActivity activity;

	public TermAdapter(NMTermUsedQryActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty resultItems counts as zero rows, so the list shows nothing instead of
		// failing.
		if((activity.resultItems != null) && (activity.resultItems.size() >= 1)) {
			return activity.resultItems.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if((activity.resultItems != null) && (activity.resultItems.size() >= 1)) {
			return activity.resultItems.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TermViewHolder holder;
		if(convertView == null) {
			holder = new TermViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.nm_term_query_item, null);
			holder.termText = (TextView) convertView.findViewById(R.id.term_text);
			convertView.setTag(holder);
		}else {
			holder = (TermViewHolder) convertView.getTag();
		}
		
		if(null != holder) {
			// Each item is treated as a map of strings, like the maps ResourceQueryCallback passes
			// to addFilteredItem; the raw cast skips generic type checks.
			HashMap<String, String> data = (HashMap) activity.resultItems.get(position);
			holder.termText.setText(StringUtil.toStr(data.get("RESOURCES_CODE")));
		}
		
		return convertView;
	}

}
