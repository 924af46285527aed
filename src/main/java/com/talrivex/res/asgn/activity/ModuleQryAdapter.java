/*
 * Backs the model lookup list with the owning activity's dataList, which the search and query
 * listeners clear and fill. The adapter keeps no copy, so notifyDataSetChanged must follow each
 * change to that list. Each row shows an item's DEVICE_MODEL in the svo_query_item layout.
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

public class ModuleQryAdapter extends BaseAdapter {

    final ModuleQryHBActivity activity;

    private final Context context;

    public ModuleQryAdapter(final ModuleQryHBActivity activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, the same as an empty one.
        return ((this.activity.dataList != null) && (this.activity.dataList.size() >= 1)) ? this.activity.dataList.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns null for a null or empty list; otherwise the index must be within the list.
        return ((this.activity.dataList != null) && (this.activity.dataList.size() >= 1)) ?
            this.activity.dataList.get(arg0)
            : null;
    }

    @Override
    public long getItemId(int arg0) {
        // The row position is the id, so ids change when rows are cleared and reloaded.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.svo_query_item, null);
            holder.label = (TextView) convertView
                    .findViewById(R.id.svo_text);
            // The holder is stored on the row, so a recycled convertView reuses the found TextView
            // instead of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        @SuppressWarnings("unchecked")
        HashMap<String, Object> item = (HashMap<String, Object>)
                this.activity.dataList.get(position);
        // Items must be maps whose DEVICE_MODEL value is a String or null; a null value gives an
        // empty label.
        String name = (String) item.get("DEVICE_MODEL");
        holder.label.setText(name);
        return convertView;
    }
}
