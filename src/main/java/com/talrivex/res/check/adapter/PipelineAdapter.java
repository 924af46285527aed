/*
 * Lists pipelines by "name" with a check box per row, storing the checked rows as positions in
 * selectedPositions. PipelineClickListener updates that list on clicks and redraws, and getView
 * copies it into each box. This class has no setter for selectionMode, so it stays single-select
 * (1) unless code in the same package assigns the field.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 管道列表
 */
public class PipelineAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> items;

    /**
     * Holds positions, not row data, so after items change the same indices stay checked.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    int selectionMode = 1; // 1为单选  2为多选

    public PipelineAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * 是否允许选择
     */
    final boolean isSelectionAllowed(int position) {
        for (int i = 0; ((null != selectedPositions) && (i < selectedPositions.size())); i++) {
            selectedPositions.get(i);
        }
        return true;
    }

    /**
     * Clears without redrawing; the caller must call notifyDataSetChanged to uncheck visible
     * boxes.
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
        CheckItemViewHolder holder;
        if (convertView == null) {
            holder = new CheckItemViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pipeline_list_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.panel_name_tv);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.port_status_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.right_img);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.left_cb);
            convertView.setTag(holder);
        } else {
            holder = (CheckItemViewHolder) convertView.getTag();
        }

        final HashMap<String, String> data = items.get(position);
        holder.titleView.setText(StringUtil.toText(data.get("name")));
        // A fresh listener each bind ties the box to the row's current position, which matters
        // because recycled views move between positions.
        holder.checkBox.setOnClickListener(new PipelineClickListener(this, position));
        // Both states are set, so a recycled box never carries another row's check.
        if (!selectedPositions.contains(position)) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        return convertView;
    }

}
