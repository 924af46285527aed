/*
 * Draws each connector map in the activity's resultList2 as a 50dp list row showing its
 * CONNECTOR_NAME and TYPE values. The list belongs to the activity and is filled by the response
 * and search listeners, so the adapter only reads it. Row views are recycled through a view holder
 * stored in each view's tag.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewUtils;

import java.util.HashMap;

class PortQueryByModuleAdapter extends BaseAdapter {

	final PortQueryByModuleActivity activity;

	PortQueryByModuleAdapter(PortQueryByModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count follows the shared list, so any code that changes resultList2 must call
		// notifyDataSetChanged afterwards.
		return activity.resultList2.size();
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
		PortQueryByModuleViewHolder holder;
		// A new row is inflated once and its two text views are cached in the holder; a recycled
		// row takes the holder from its tag and skips findViewById.
		if (convertView == null) {
			holder = new PortQueryByModuleViewHolder(activity);
			convertView = activity.getLayoutInflater().inflate(R.layout.port_conn_list_item, null, false);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils
					.dpToPx(activity.getApplication(), 50.0F)));
			holder.valueView = (TextView) convertView.findViewById(R.id.value_tv);
			holder.typeView = (TextView) convertView.findViewById(R.id.type_tv);
			convertView.setTag(holder);
		} else {
			holder = (PortQueryByModuleViewHolder) convertView.getTag();
		}

		@SuppressWarnings("unchecked")
		HashMap<String, String> map = activity.resultList2.get(position);
		holder.valueView.setText(map.get("CONNECTOR_NAME"));
		holder.typeView.setText(map.get("TYPE"));
		return convertView;
	}
}
