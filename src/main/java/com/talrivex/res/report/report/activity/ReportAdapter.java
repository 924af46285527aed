/*
 * Feeds ReportActivity's items list to a list view as one text row per item. Recycled row views
 * are reused through a ReportViewHolder stored as the view's tag.
 */
package com.talrivex.res.report.report.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.report.R;
import com.talrivex.ui.util.StringUtil;

class ReportAdapter extends BaseAdapter {

	final ReportActivity activity;
	
	ReportAdapter(ReportActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when items is empty instead of indexing into it.
		return activity.items.size() == 0 ? null : activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder holder;
		// A new row is inflated and its child views looked up once; later calls with a recycled
		// view read them back from the tag and skip findViewById.
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.report_list_item, null);
			holder = new ReportViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.list_item_tv);
			holder.image = (ImageView) convertView.findViewById(R.id.list_item_iv);
			convertView.setTag(holder);
		} else {
			holder = (ReportViewHolder) convertView.getTag();
		}
		
		holder.text.setText(StringUtil.asString(activity.items.get(position)));
		return convertView;
	}

}
