/*
 * Lists query results as single-text rows showing each map's "portname" entry, reusing inflated
 * rows through an SvoQueryHolder kept in the view tag. The list is the one passed to the
 * constructor and is read directly, so changes show only after the adapter is notified. getItem
 * and getItemId return the position.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 端子查询列表展示Adapter.
 * 
 * 
 */
public class SvoQueryAdapter extends BaseAdapter {

    /** 数据列表. */
    private ArrayList<HashMap<String, String>> items;

    /** Adapter对应的上下文. */
    private Context context;

    public SvoQueryAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return this.items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        SvoQueryHolder holder = null;

        if (convertView == null) {
            holder = new SvoQueryHolder(this);
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the parent with attachToRoot false applies the row root's layout
            // params while leaving the attaching to the list view.
            convertView = inflater.inflate(R.layout.svo_query_item, parent, false);
            holder.svoText = (TextView) convertView.findViewById(R.id.svo_text);
            convertView.setTag(holder);
        } else {
            holder = (SvoQueryHolder) convertView.getTag();
        }

        view = convertView;

        HashMap<String, String> valueMap = items.get(position);
        // A missing "portname" passes null, which TextView shows as empty text, clearing whatever
        // a recycled row showed before.
        holder.svoText.setText(valueMap.get("portname"));
        return view;
    }

}
