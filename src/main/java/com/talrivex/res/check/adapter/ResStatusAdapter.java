/*
 * Lists resources with a check box per row. Rows with one of two resSpecId values show a coloured
 * status, and their backgrounds are banded in blocks of twelve. ResStatusClickListener edits
 * selectedPositions according to selectionMode and redraws, and getView reads that list back into
 * each box. getSelectedPosition and getSelectedPositions expose the same list to callers.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.check.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资源状态列表
 */
public class ResStatusAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> items;

    /**
     * Checked rows stored by position; clicks in mode 1 leave at most one entry.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    int selectionMode = 1; // 1为单选  2为多选

    public ResStatusAdapter(Context context, ArrayList<HashMap<String, String>> items) {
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
     * Returns the first stored position, or -1 when empty; unlike RouteAdapter, it ignores
     * selectionMode.
     */
    public int getSelectedPosition() {
        int pos = -1;
        if (selectedPositions.size() > 0) {
            pos = selectedPositions.get(0);
        }
        return pos;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * No redraw happens here; follow with notifyDataSetChanged so visible boxes update.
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
        ResStatusHolder holder;
        if (convertView == null) {
            holder = new ResStatusHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_panel_big_res_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.panel_name_tv);
            holder.statusView = (TextView) convertView.findViewById(R.id.port_status_tv);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.right_img);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.left_cb);
            convertView.setTag(holder);
        } else {
            holder = (ResStatusHolder) convertView.getTag();
        }

        final HashMap<String, String> data = items.get(position);
        final String resSpecId = data.get("resSpecId");
        holder.nameView.setText(data.get("name"));

        // Default colour; the status branch may replace it, and both text views get the final
        // value.
        int nameColor = context.getResources().getColor(R.color.textBlack);

        // Only these two resSpecId values show the status text. The right image turns INVISIBLE
        // rather than GONE, so it keeps its space.
        if ("206001".equalsIgnoreCase(resSpecId) || "207101".equalsIgnoreCase(resSpecId)) {
            final String name = data.get("statusName");
            holder.statusView.setText(name);
            final String status = data.get("status");
            holder.statusView.setVisibility(View.VISIBLE);
            holder.rightImage.setVisibility(View.INVISIBLE);

            // A null status matches no case. Matching here is case-sensitive, unlike the
            // equalsIgnoreCase checks around it.
            switch (status != null ? status : "") {
                case "C":
                    nameColor = context.getResources().getColor(R.color.red);
                    break;
                case "FR":
                    nameColor = context.getResources().getColor(R.color.blue);
                    break;
            }
        } else {
            //隐藏状态
            holder.statusView.setVisibility(View.GONE);
            //显示右侧图标
            holder.rightImage.setVisibility(View.VISIBLE);

            nameColor = context.getResources().getColor(R.color.textBlack);
        }

        // Colour is set on every bind, so a recycled row never keeps red or blue from its previous
        // row.
        holder.nameView.setTextColor(nameColor);
        holder.statusView.setTextColor(nameColor);

        //背景色
        if ("206001".equalsIgnoreCase(resSpecId) || "207101".equalsIgnoreCase(resSpecId)) {
            int line = position / 12;//每12项换背景色区分
            if (line % 2 == 0) {
                int start = 0xFFFFFFD8;
                convertView.setBackgroundColor(start);
            } else
                convertView.setBackgroundColor(Color.WHITE);
        } else {
            // Other specs always reset to white, clearing any tint a recycled view carried.
            convertView.setBackgroundColor(Color.WHITE);
        }

        // The listener is bound per position on each call because recycled views change rows.
        holder.checkBox.setOnClickListener(new ResStatusClickListener(this, position));
        if (!selectedPositions.contains(position)) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        return convertView;
    }

}
