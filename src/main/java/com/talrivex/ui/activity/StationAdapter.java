/*
 * Adapter that reads the host's stationList on every call instead of keeping its own copy, so rows
 * follow that list once notifyDataSetChanged is called. Each row shows the map's "station_name"
 * value, and rows are reused through a StationViewHolder kept in the row tag.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.util.Map;

/**
 * 归属营业厅Adapter
 */
public class StationAdapter extends BaseAdapter {

    /**
     * 宿主Activity
     */
    private final BelongsStationActivity activity;
    /**
     * 上下文对象
     */
    private final Context context;

    public StationAdapter(BelongsStationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view can be attached before any query
        // result arrives.
        return this.activity.stationList != null && this.activity.stationList.size() >= 1 ? this.activity.stationList
                .size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null or empty list this returns null instead of throwing.
        return this.activity.stationList != null && this.activity.stationList.size() >= 1 ? this.activity.stationList
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        StationViewHolder holder = null;
        if (convertView == null) {
            holder = new StationViewHolder();

            convertView = LayoutInflater.from(this.context).inflate(R.layout.svo_query_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.svo_text);
            convertView.setTag(holder);
        } else {
            holder = (StationViewHolder) convertView.getTag();
        }
        // Unlike getCount, this assumes stationList is non-null; that holds because rows are only
        // requested for positions below the count.
        Map<String, Object> map = this.activity.stationList.get(position);
        // The query handler stores this key with getString, so the cast to String holds; a station
        // without a name leaves the key absent and the text null.
        String displayName = (String) map.get("station_name");
        holder.nameView.setText(displayName);
        return convertView;
    }
}
