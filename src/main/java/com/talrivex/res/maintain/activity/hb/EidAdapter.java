/*
 * Supplies the rows of the EID list straight from EidQueryDialogActivity's shared items list of
 * name/id maps. Each row is the simple list item layout at a fixed 50dp height and shows only the
 * entry's "name". Recycled rows keep their TextView in an EidViewHolder stored as the view tag.
 * The adapter keeps no copy of its own, so changes to items appear only after
 * notifyDataSetChanged, which EidResponseCallback calls.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.maintain.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

import java.util.HashMap;

class EidAdapter extends BaseAdapter {
    private final EidQueryDialogActivity activity;

    EidAdapter(EidQueryDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is the live size of activity.items, so it changes as soon as entries are
        // appended.
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EidViewHolder holder;
        // Only a new row inflates and looks up its TextView. A recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            holder = new EidViewHolder(activity);
            convertView = activity.getLayoutInflater().
                    inflate(R.layout.simple_list_item, null, false);
            // Because the row is inflated without a parent, its size is set by hand with the
            // AbsListView params that list rows require.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(activity.getApplication(), 50.0F)));
            holder.valueText = (TextView) convertView.findViewById(R.id.value_tv);
            convertView.setTag(holder);
        } else {
            holder = (EidViewHolder) convertView.getTag();
        }
        HashMap<String, String> item = activity.items.get(position);
        holder.valueText.setText(StringUtil.asString(item.get(
                "name")));
        return convertView;
    }
}
