/*
 * Shows the query activity's items list in a list view, one row per item, with each row showing
 * the item's DEVICE_MODEL value. The adapter reads the activity's list directly on every call, so
 * the activity must call notifyDataSetChanged after changing that list.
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

//适配类
public class ModelListAdapter extends BaseAdapter {
    public ModelListAdapter(final ModuleQryHBActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private final Context context;

    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return activity.items != null && activity.items.size() >= 1 ? activity.items.size() : 0;
    }

    public Object getItem(int position) {
        return activity.items != null && activity.items.size() >= 1 ? activity.items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup group) {
        ModelItemViewHolder holder = null;
        // The first time, the row is inflated and a holder is stored in its tag. A recycled view
        // reuses the holder from its tag.
        if (view == null) {
            holder = new ModelItemViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.svo_query_item, null);
            holder.text = (TextView) view
                    .findViewById(R.id.svo_text);
            view.setTag(holder);
        } else {
            holder = (ModelItemViewHolder) view.getTag();
        }
        // Each item is cast to HashMap, so the items list must hold HashMap instances.
        HashMap map = (HashMap) activity.items.get(position);
        holder.text.setText((String) map
                .get("DEVICE_MODEL"));
        return view;
    }

    final ModuleQryHBActivity activity;
}
