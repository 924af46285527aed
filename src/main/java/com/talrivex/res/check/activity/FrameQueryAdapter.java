package com.talrivex.res.check.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

/**
 * Shows the activity's rackList as rows with a name and a checkbox. Selection lives in the
 * activity's selectedPositions as row indexes, not in the views. Each bind attaches a new
 * FrameQueryCheckListener for that index, which toggles the index and calls notifyDataSetChanged.
 * The box is then set from selectedPositions, so recycled rows show the right state.
 */
public class FrameQueryAdapter extends BaseAdapter {

    final FrameQueryActivity activity;

    private final Context context;

    public FrameQueryAdapter(FrameQueryActivity frameQueryActivity, Context context) {
        this.activity = frameQueryActivity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty rackList counts as zero rows.
        return (activity.rackList == null || activity.rackList.size() < 1) ? 0 : activity.rackList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or empty.
        return (activity.rackList == null || activity.rackList.size() < 1) ? null : activity.rackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        FrameQueryHolder holder;
        if (convertView == null) {
            holder = new FrameQueryHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.frame_query_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.left_cb);
            convertView.setTag(holder);
        } else {
            holder = (FrameQueryHolder) convertView.getTag();
        }
        Map rackMap = (Map) activity.rackList.get(index);
        holder.text.setText(StringUtil.toStringValue(rackMap.get("name")));
        // A fresh listener is set on each bind, so a recycled checkbox reports the index it now
        // shows, not its earlier one.
        holder.checkBox.setOnClickListener(new FrameQueryCheckListener(this, index));
        // Setting both states overrides whatever a reused checkbox still showed; the int index is
        // autoboxed for the contains check.
        if (!activity.selectedPositions.contains(index)) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        return convertView;
    }

}
