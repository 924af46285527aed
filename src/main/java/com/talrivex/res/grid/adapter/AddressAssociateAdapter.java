/*
 * Shows a list of address suggestions with one TextView row per map, displaying each map's
 * detail_addr value or an empty string when it is missing. Rows are inflated from
 * item_addr_associate_list and recycled through an AssociateViewHolder kept in the view tag.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressAssociateAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list in this field, so getCount and getView read that
     * list directly.
     */
    ArrayList<HashMap<String, String>> items;
    private Context mcontext;

    public AddressAssociateAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.mcontext = context;
        this.items = items;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on every call but is only used when no recycled view is offered.
        LayoutInflater inflater = (LayoutInflater) this.mcontext.getSystemService("layout_inflater");
        AssociateViewHolder holder;
        if (convertView == null) {
            holder = new AssociateViewHolder(this);
            convertView = inflater.inflate(R.layout.item_addr_associate_list, (ViewGroup) null);
            holder.nameView = (TextView) convertView.findViewById(R.id.addr_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder from the branch above, so the findViewById
            // lookup is not repeated.
            holder = (AssociateViewHolder) convertView.getTag();
        }
        String detailAddr = StringUtil.nullToEmpty(this.items.get(position).get("detail_addr"));
        holder.nameView.setText(detailAddr);
        return convertView;
    }
}
