/*
 * Lists routes by "name" with a check box per row, tracking the checked rows as positions in
 * selectedPositions. RouteClickListener updates that list, and getView reads it back. Nothing in
 * this class sets selectionMode, so it is single-select (1) unless package code assigns the field.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> items;
    /**
     * Indices into items; they are not adjusted when items change.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    int selectionMode = 1; // 1为单选  2为多选

    public RouteAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the first stored position only in mode 1. In any other mode it returns -1 even when
     * rows are checked; mode 2 with [1, 4] gives -1.
     */
    public int getSelectedPosition() {
        int pos = -1;
        if ((selectedPositions.size() > 0) && (1 == selectionMode)) {
            pos = selectedPositions.get(0);
        }
        return pos;
    }

    /**
     * Clears without redrawing; visible boxes change only after notifyDataSetChanged.
     */
    public void clearSelection() {
        selectedPositions.clear();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RouteHolder holder;
        if (convertView == null) {
            holder = new RouteHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.o_route_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_left);
            convertView.setTag(holder);
        } else {
            holder = (RouteHolder) convertView.getTag();
        }

        final HashMap<String, String> data = items.get(position);
        holder.nameView.setText(StringUtil.toText(data.get("name")));
        // A listener per bind carries the current position, since a recycled row view may now show
        // a different item.
        holder.checkBox.setOnClickListener(new RouteClickListener(this, position));
        if (!selectedPositions.contains(position)) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        return convertView;
    }

}
