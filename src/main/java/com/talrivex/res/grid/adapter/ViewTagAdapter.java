/*
 * Fills a layout given by resource id from one string map per row. Each map key is looked up as a
 * view tag, and the first matching view gets the value as text if it is a TextView, with null
 * written as an empty string. Keys that match no view, or that match a view that is not a
 * TextView, are skipped.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViewTagAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater;
    private Context mContext;
    private int resource;

    public ViewTagAdapter(Context context, int res) {
        // The data list begins empty, so getCount returns 0 until setData is called.
        this.data = new ArrayList<>();
        this.mContext = context;
        this.resource = res;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.data.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (convertView == null) {
            // Rows are bound by tag lookup on each call, so no view holder is kept.
            v = this.inflater.inflate(this.resource, (ViewGroup) null);
        } else {
            v = convertView;
        }
        Map<String, String> vmap = this.data.get(position);
        // When the row map is null nothing is set, so a recycled view still shows whatever the
        // earlier row wrote into it.
        if (vmap != null) {
            // fill every TextView whose tag matches a key of the row map
            for (String key : vmap.keySet()) {
                // Only the views named by this row's keys are written, so other tagged TextViews
                // keep their earlier text on a recycled view.
                View itemView = v.findViewWithTag(key);
                if (itemView instanceof TextView) {
                    ((TextView) itemView).setText(StringUtil.nullToEmpty(vmap.get(key)));
                }
            }
        }
        return v;
    }
}
