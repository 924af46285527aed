/*
 * List adapter over the activity's dataList, where each row is a map. The "name" value becomes the
 * row text and "rating" picks its colour. Inflated rows are reused through an ObdListViewHolder
 * kept in the view's tag.
 */
package com.talrivex.res.check.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.ViewUtils;

import java.util.HashMap;

class ObdListAdapter extends BaseAdapter {

    final ObdListActivity activity;

    ObdListAdapter(ObdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers such as ObdListItemClickListener read rows from dataList
        // by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ObdListViewHolder holder = null;
        if (null == convertView) {
            holder = new ObdListViewHolder(activity);
            // Inflated without a parent, so the layout params are set by hand below.
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.device_panel_list_item, null, false);
            // Each row is a fixed 50 dp high, converted to pixels for the current screen.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(activity.getApplication(), 50.0F));
            convertView.setLayoutParams(params);
            holder.valueView = (TextView) convertView
                    .findViewById(R.id.value_tv);
            convertView.setTag(holder);
        } else {
            holder = (ObdListViewHolder) convertView.getTag();
        }
        HashMap map = (HashMap) activity.dataList.get(position);
        holder.valueView.setText((CharSequence) map.get("name"));
        // Rating "1" in any case gives red, and any other value, including a missing one, gives
        // black. Both colours are set explicitly because a reused row may still be red.
        if ("1".equalsIgnoreCase((String) map.get("rating"))) {
            holder.valueView.setTextColor(Color.RED);
        } else {
            holder.valueView.setTextColor(Color.BLACK);
        }
        return convertView;
    }

}
