/*
 * Binds each row map to a layout chosen by the caller's resource id. For every key in the map, the
 * first view whose tag equals that key gets the key's value if it is a TextView, with null shown
 * as an empty string. Keys with no matching view are ignored.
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

public class TagBindAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater;
    private Context mContext;
    private int resource;

    public TagBindAdapter(Context context, int res) {
        // Starts empty, so getCount returns 0 until setData supplies rows.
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
            // No view holder is used, because every bind walks the map's keys and looks views up
            // by tag.
            v = this.inflater.inflate(this.resource, (ViewGroup) null);
        } else {
            v = convertView;
        }
        Map<String, String> vmap = this.data.get(position);
        // A null row map leaves the view untouched, so a recycled view keeps the previous row's
        // text.
        if (vmap != null) {
            // fill every TextView whose tag matches a key of the row map
            for (String key : vmap.keySet()) {
                // Tagged views whose tag is not a key in this row are not cleared and can still
                // show text from an earlier row.
                View itemView = v.findViewWithTag(key);
                if (itemView instanceof TextView) {
                    ((TextView) itemView).setText(StringUtil.nullToEmpty(vmap.get(key)));
                }
            }
        }
        return v;
    }
}
