/*
 * Adapts the search activity's dataList of HashMap rows to a list view, showing each row's "name"
 * value in a text item. It holds no data of its own, so callers change dataList and then notify
 * this adapter; views are recycled through SVOQueryViewHolder kept in each view's tag.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class SVOQueryAdapter extends BaseAdapter {

    /**
     * The adapter reads activity.dataList on every call, so its counts always follow that list.
     */
    final SVOQueryActivity activity;

    public SVOQueryAdapter(SVOQueryActivity svoqueryactivity,Context context)
    {
        super();
        activity=svoqueryactivity;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        if (activity.dataList != null && activity.dataList.size() >= 1) {
            return activity.dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns null when there are no rows; otherwise the index is passed straight to the list.
        if (activity.dataList != null && activity.dataList.size() >= 1) {
            return activity.dataList.get(arg0);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        SVOQueryViewHolder holder = null;
        // A new row view is inflated only when there is no recycled view; its holder is stored in
        // the tag so later reuse skips findViewById.
        if (view == null) {
            holder = new SVOQueryViewHolder();
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.svo_query_item, null);
            holder.text = (TextView) view.findViewById(R.id.svo_text);

            view.setTag(holder);
        } else {
            holder = (SVOQueryViewHolder) view.getTag();
        }

		if (holder != null) {
			// getView reads dataList directly, so the list must not shrink between getCount and
			// drawing.
			HashMap datamap = (HashMap) activity.dataList.get(position);
			TextView svo_text = holder.text;
			ImageView imageView = holder.icon;
			// A row with no "name" entry is shown as whatever StringUtil.toText gives for null.
			svo_text.setText(StringUtil.toText(datamap.get("name")));
		}

        return view;
    }

    /**
     * Context used only to obtain the LayoutInflater for new rows.
     */
    private final Context context;

}
