/*
 * Displays a list of string maps as two-text rows showing "typeName" and "name", reusing inflated
 * rows through a CommonListHolder stored in the view tag. The list is the one passed to the
 * constructor and is read directly, so changes to it show only after the adapter is notified.
 * getItem and getItemId both return the position itself.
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

/**
 * <br>
 * 通用列表展示Adapter
 */
public class CommonListAdapter extends BaseAdapter {

    /**
     * 适配器对应的上下文.
     */
    private Context context;

    /**
     * 数据列表.
     */
    private ArrayList<HashMap<String, String>> items;

    /**
     * @param context 设备渲染的上下文
     * @param items 列表渲染数据
     */
    public CommonListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        super();
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return this.items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View v = null;
        CommonListHolder holder = null;

        if (view == null) {
            holder = new CommonListHolder(this);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the parent with attachToRoot false applies the row root's layout
            // params while leaving the attaching to the list view.
            view = inflater.inflate(R.layout.device_common_list_item, parent, false);
            holder.typeNameView = (TextView) view.findViewById(R.id.type_name);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (CommonListHolder) view.getTag();
        }
        v = view;

        final String typeName = items.get(position).get("typeName");
        // Blank values are set to the empty string explicitly, because a recycled row would
        // otherwise keep the text of the row it last showed.
        if (!StringUtil.isBlank(typeName)) {
            holder.typeNameView.setText(typeName);
        } else {
            holder.typeNameView.setText("");
        }
        final String name = items.get(position).get("name");
        if (!StringUtil.isBlank(name)) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }

        return v;
    }

}
