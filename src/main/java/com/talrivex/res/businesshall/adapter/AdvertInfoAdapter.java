/*
 * Binds a list of string maps to advert rows by matching each map key to a TextView whose tag
 * equals that key, so the row layout decides which fields appear. The list is given at
 * construction or replaced later with setItems, which also refreshes the list view.
 */
package com.talrivex.res.businesshall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.businesshall.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdvertInfoAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so an adapter built without data has something to count.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private Context context;

    public AdvertInfoAdapter(Context context) {
        this(context, null);
    }

    public AdvertInfoAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        // A null argument keeps the empty default list.
        if (items != null) this.items = items;
    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        // Unlike the constructor, this stores null as given; getCount then reports zero.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the map's hash code, so two rows with equal contents share an id.
        return getItem(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(context)
                    .inflate(
                            R.layout.item_adver_list, null);
        }
        Map<String, String> item = items.get(position);
        if (item != null) {
            // Each key is looked up as a view tag. A key with no matching TextView, such as an
            // "id" key when no view carries that tag, changes nothing.
            for (String key : item.keySet()) {
                String value = StringUtil.asString(item.get(key));
                TextView tvView = (TextView) convertView
                        .findViewWithTag(key);
                if (tvView != null) {
                    tvView.setText(value);
                }
            }
        }
        return convertView;
    }

}
