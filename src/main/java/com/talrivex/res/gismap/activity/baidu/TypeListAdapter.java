/*
 * Supplies the type dialog's list directly from activity.typeItems and shows each entry's
 * subTypeName. Rows are recycled through a TypeViewHolder stored in the view tag. The count and
 * items are read live on every call.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.util.StringUtil;

/**
 *
 * 适配器
 */
public class TypeListAdapter extends BaseAdapter {
    final NearbyResourceActivity activity;

    public TypeListAdapter(NearbyResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.typeItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.typeItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the entry's content hashCode, so two entries with equal keys and values get
        // the same id.
        return activity.typeItems.get(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder holder;
        if (convertView == null) {
            holder = new TypeViewHolder(activity);
            // A new row is inflated only when there is no view to reuse; a reused row gets its
            // holder back from the tag.
            convertView = activity.getLayoutInflater().inflate(R.layout.nearby_query_type_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.type_name);
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }
        // A new touch listener is set on every bind, so it carries the current position even on a
        // recycled row.
        convertView.setOnTouchListener(new TypeItemTouchListener(this, position));
        holder.nameView.setText(StringUtil.asString(activity.typeItems.get(position).get("subTypeName")));
        return convertView;
    }
}
