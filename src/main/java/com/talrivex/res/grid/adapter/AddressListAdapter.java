/*
 * Lists address entries whose rows are ChoiceListItemView instances showing each map's addr8Name
 * value. The check state lives in the ListView passed to the constructor. Every bind attaches an
 * ItemCheckListener for the row's current position, and the row uses it to ask that ListView
 * whether it is checked and to restyle itself.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.view.ChoiceListItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<Map<String, String>> items = new ArrayList();
    /**
     * Package-visible so that ItemCheckListener can ask the list whether a position is checked.
     */
    ListView listView;
    private LayoutInflater mInflater;
    Context mcontext;

    public AddressListAdapter(Context context, ListView listView) {
        this.mcontext = context;
        this.listView = listView;
        this.mInflater = LayoutInflater.from(this.mcontext);
    }

    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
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
        AddressViewHolder holder;
        View v = null;
        if (convertView == null) {
            holder = new AddressViewHolder(this);
            // The root of this layout must be a ChoiceListItemView, because the cast further down
            // fails for any other view type.
            v = this.mInflater.inflate(R.layout.item_addr7_addr8_list, (ViewGroup) null);
            holder.titleView = (TextView) v.findViewById(R.id.tv_addr8_name_addr7_addr8);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (AddressViewHolder) v.getTag();
        }
        ((ChoiceListItemView) v).setOnItemCheckedListener(new ItemCheckListener(this, position));
        this.listView.isItemChecked(position);
        holder.titleView.setText(this.items.get(position).get("addr8Name"));
        return v;
    }
}
