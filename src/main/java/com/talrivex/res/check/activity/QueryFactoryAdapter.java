/*
 * List adapter over the activity's resultList of factory records, showing each record's NAME entry
 * in one text view per row. It reads the list from the activity on every call, so notifying the
 * adapter after the list changes is enough to refresh the rows.
 */
package com.talrivex.res.check.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.check.R;

import java.util.HashMap;

/* 适配器 */
public class QueryFactoryAdapter extends BaseAdapter {
    final QueryFactoryHBActivity activity;
    private final Context context;

    public QueryFactoryAdapter(QueryFactoryHBActivity queryFactoryActivity, Context context) {
        super();
        activity = queryFactoryActivity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 rows, so the list shows nothing instead of reading a
        // missing list.
        int count = 0;
        if (activity.resultList != null
                && activity.resultList.size() >= 1) {
            count = activity.resultList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (activity.resultList != null
                && activity.resultList.size() >= 1) {
            item = activity.resultList.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        FactoryItemViewHolder holder;
        // New rows inflate svo_query_item and cache its text view in a holder set as the tag, and
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new FactoryItemViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.svo_query_item, null);
            holder.text = (TextView) view
                    .findViewById(R.id.svo_text);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FactoryItemViewHolder) convertView
                    .getTag();
        }
        // Each item is cast to a HashMap and read by the key NAME, so a record without that key
        // yields null.
        String name = (String) ((HashMap) activity.resultList.get(
                position)).get("NAME");
        holder.text.setText(name);

        return view;
    }
}
