/*
 * Renders address rows from a list of string maps, showing each map's "addrname" entry and wiring
 * three buttons per row to callbacks given at construction. Each button gets a fresh listener
 * holding the row position, and on click that listener forwards the position to one of this
 * adapter's package-visible callback fields. setItems replaces the list without calling
 * notifyDataSetChanged, so the list view is not told of the change here.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setItems is called.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private Context context;
    CoverAddrCallback coverCallback;
    /**
     * Holds a SelectCallback; SubAddrClickListener calls its onSelectClick when the sub-address
     * button is clicked.
     */
    SelectCallback subAddrCallback;
    /**
     * Holds a SubAddrCallback; SelectClickListener calls its onSubAddrClick when the select button
     * is clicked.
     */
    SubAddrCallback selectCallback;

    public AddressListAdapter(Context context, CoverAddrCallback coverCallback,
            SelectCallback subAddrCallback, SubAddrCallback selectCallback) {
        super();
        this.context = context;
        this.coverCallback = coverCallback;
        this.subAddrCallback = subAddrCallback;
        this.selectCallback = selectCallback;
    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int postion) {
        return 0;
    }

    public View getView(int position, View v, ViewGroup parent) {
        AddressViewHolder holder = null;
        View view = null;

        // Rows are inflated only when the list view has no recycled row to offer; otherwise the
        // cached AddressViewHolder is read back from the row's tag.
        if (v == null) {
            holder = new AddressViewHolder(this);
            // Inflated with a null parent, so the layout params declared on the row layout's root
            // are not applied.
            v = LayoutInflater.from(this.context).inflate(R.layout.item_query_addr8, null);

            holder.addrName = (TextView) v.findViewById(R.id.addr_name);
            holder.coverAddrBtn = (TextView) v.findViewById(R.id.btn_cover_addr);
            holder.subAddrBtn = (TextView) v.findViewById(R.id.btn_sub_addr);
            holder.selectBtn = (TextView) v.findViewById(R.id.btn_select);
            v.setTag(holder);
        } else {
            holder = (AddressViewHolder) v.getTag();
        }

        view = v;
        holder.addrName.setText(StringUtil.toText(items.get(position).get("addrname")));
        // Listeners are replaced on every bind so a recycled row reports the position it shows
        // now, not the one it was first built for.
        holder.coverAddrBtn.setOnClickListener(new CoverAddrClickListener(this, position));
        holder.subAddrBtn.setOnClickListener(new SubAddrClickListener(this, position));
        holder.selectBtn.setOnClickListener(new SelectClickListener(this, position));

        return view;
    }
}
