/*
 * Binds the activity's nodes JSON array to a list, showing each entry's "name" string in a 50dp
 * row. A row is inflated from simple_list_item only when no recycled view is given. A
 * DnNodeViewHolder kept in the row's tag holds its TextView, so a reused row skips the lookup. The
 * adapter holds no data of its own, so the activity must call notifyDataSetChanged after changing
 * nodes.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewUtils;

class DnNodeAdapter extends BaseAdapter {
    public DnNodeAdapter(DnNodeQueryActivity activity) {
        super();
        this.activity = activity;
    }

    private DnNodeQueryActivity activity = null;

    @Override
    public int getCount() {
        // The count reads activity.nodes on every call, so it follows appends to that array at
        // once.
        return this.activity.nodes.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null; code that needs a row's data reads activity.nodes by index
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DnNodeViewHolder holder = null;
        if (convertView == null) {
            holder = new DnNodeViewHolder(this.activity);

            convertView = this.activity.getLayoutInflater().inflate(R.layout.simple_list_item, null, false);
            // The view is inflated without a parent, so list layout params are set here with a
            // fixed height of 50dp converted to pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this.activity.getApplication(), 50.0F)));

            holder.valueView = (TextView) convertView.findViewById(R.id.value_tv);

            convertView.setTag(holder);
        } else {
            holder = (DnNodeViewHolder) convertView.getTag();
        }

        JSONObject object = this.activity.nodes.getJSONObject(position);
        holder.valueView.setText(object.getString("name"));

        return convertView;
    }
}
