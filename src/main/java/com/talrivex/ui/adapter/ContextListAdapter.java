/*
 * Generic list adapter that keeps its own copy of the items. It renders each item as text in a row
 * inflated from spinner_item_layout and marks the row at the stored position as selected. setItems
 * replaces the contents, and getView reads them by position.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带上下文的列表 Adapter：每行显示一项的文字（layout spinner_item_layout），选中项标为 selected
 */
public class ContextListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items = new ArrayList<T>();
    /**
     * -1 matches no row, so no row is shown as selected until setItems passes a valid position.
     */
    protected int selectedPosition = -1;

    public ContextListAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param selectedPosition 选中项
     */
    public void setItems(List<T> items, int selectedPosition) {
        // The list is copied, so later changes to the caller's list are not seen. Observers are
        // not notified here, so the view refreshes only after notifyDataSetChanged.
        this.items.clear();
        this.items.addAll(items);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.spinner_item_layout, parent, false);
        }
        TextView text = (TextView) row.findViewById(R.id.textView);
        text.setText(String.valueOf(items.get(position)));
        row.setSelected(position == selectedPosition);
        return row;
    }
}
