/*
 * List adapter that draws BaseQueryActivity's shared results list, one row per map, showing each
 * map's name entry as text. It reads the list straight from the activity, so changes made there
 * appear once the adapter is notified.
 */
package com.talrivex.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class QueryResultAdapter extends BaseAdapter {
    private final Context context;
    final BaseQueryActivity activity;

    public QueryResultAdapter(BaseQueryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows; otherwise the count is the list size.
        return activity.results == null || activity.results.size() < 1 ? 0 : activity.results.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.results == null || activity.results.size() < 1 ? null : activity.results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder = null;
        // Rows are recycled: a row is inflated and its TextView cached in a ResultViewHolder tag
        // only when convertView is null, and recycled rows reuse the tagged holder.
        if (convertView == null) {
            holder = new ResultViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.svo_query_item, null);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.svo_text);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        if (holder != null) {
            // position comes from the list view within getCount, so it indexes a valid entry of
            // results.
            HashMap<String, Object> map = activity.results.get(position);
            holder.textView.setText(StringUtil.asString(map.get("name")));
        }
        return convertView;
    }
}
