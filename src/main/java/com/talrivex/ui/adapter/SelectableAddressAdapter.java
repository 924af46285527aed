/*
 * Shows sub-address choices from object maps, each row with a name from "addrName" and a full name
 * from "fullName", and highlights one selected row. setSelectedPosition and setItems both call
 * notifyDataSetChanged, so the list redraws and getView recolors every visible row. The selected
 * row gets the line1 color and every other row is reset to white, which matters because recycled
 * rows would otherwise keep an old highlight.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址选择的Adapter.<br>
 * 用于提供子地址选择数据
 */
public class SelectableAddressAdapter extends BaseAdapter {
    /**
     * 数据列表.
     */
    private ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    /**
     * 上下文.
     */
    private Context context;

    /**
     * 被选中的position.
     */
    private int selectedPosition = -1;

    /**
     * Built once in the constructor so getView does not look up an inflater for every new row.
     */
    private LayoutInflater inflater;

    public SelectableAddressAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置被选中的列.
     * 
     * @param selectedIndex
     *            选中的行号
     */
    public void setSelectedPosition(int selectedIndex) {
        // The field starts at -1, meaning no row is selected; after setSelectedPosition(2) row 2
        // is highlighted and the previously selected row turns white on the redraw, while an index
        // outside the list leaves every row white.
        this.selectedPosition = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * 设置数据.
     * 
     * @param items
     *            列表数据
     */
    public void setItems(ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the row's map itself, so callers can read the chosen entry by position.
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View v, ViewGroup parent) {
        AddressRowHolder holder;
        View view;
        if (v == null) {
            holder = new AddressRowHolder(this);
            // Inflated with a null parent, so the layout params declared on the row layout's root
            // are not applied.
            v = inflater.inflate(R.layout.item_addr_query_2bd_list, null);
            holder.addrName = (TextView) v.findViewById(R.id.addr_name);
            holder.detailAddrName = (TextView) v.findViewById(R.id.detail_addr_name);
            v.setTag(holder);
        } else {
            holder = (AddressRowHolder) v.getTag();
        }
        view = v;
        // Background is set on every bind, in both branches, so a recycled row never keeps the
        // color of its previous position.
        if (selectedPosition == position) {
            view.setBackgroundColor(context.getResources().getColor(R.color.line1));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
        HashMap<String, Object> item = items.get(position);
        final String addrName = StringUtil.toText(item.get("addrName"));
        final String detailName = StringUtil.toText(item.get("fullName"));
        // Blank values are set to the empty string explicitly, because a recycled row would
        // otherwise keep the text of the row it last showed.
        if (!StringUtil.isBlank(addrName)) {
            holder.addrName.setText(addrName);
        } else {
            holder.addrName.setText("");
        }
        if (!StringUtil.isBlank(detailName)) {
            holder.detailAddrName.setText(detailName);
        } else {
            holder.detailAddrName.setText("");
        }

        return view;
    }
}
