/*
 * Lists panel resources with a check box per row and stores the checked rows as positions in
 * selectedPositions. PanelResClickListener edits that list on each click according to
 * selectionMode and then redraws. getView reads the list back to set each box. Because selection
 * is stored by position, replacing or reordering items leaves the same indices checked.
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

public class PanelResAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> items;

    /**
     * Positions of the checked rows; clicks in mode 1 leave at most one entry.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    int selectionMode = 1; // 1为单选  2为多选

    public PanelResAdapter(Context context, ArrayList<HashMap<String, String>> items) {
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
     * Returns the first stored position, or -1 when nothing is selected; in mode 1 this is the one
     * selected row.
     */
    public int getSelectedPosition(){
        int pos = -1;
        if(selectedPositions.size()>0){
            pos = selectedPositions.get(0);
        }
        return pos;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }
    /**
     * Returns the live list, so changes made by the caller alter the selection directly.
     */
    public ArrayList<Integer> getSelectedPositions(){
        return selectedPositions;
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards, or visible boxes stay checked.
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
        PanelResHolder holder;
        if (convertView == null) {
            holder = new PanelResHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_panel_big_res_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.panel_name_tv);
            holder.statusView = (TextView) convertView.findViewById(R.id.port_status_tv);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.right_img);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.left_cb);
            convertView.setTag(holder);
        } else {
            holder = (PanelResHolder) convertView.getTag();
        }

        HashMap<String, String> data = items.get(position);
        String loadType = data.get("loadType");
        holder.nameView.setText(StringUtil.toText(data.get("name")));
        // The status line shows only when loadType is "port" in any case. Other rows get empty
        // text, so a recycled row drops its old status.
        if ("port".equalsIgnoreCase(loadType)) {
            holder.statusView.setText(StringUtil.toText(data.get("statusName")));
        } else {
            holder.statusView.setText("");
        }
        // Each bind gives the box a listener tied to this position, since recycled views move
        // between rows.
        holder.checkBox.setOnClickListener(new PanelResClickListener(this,position));
        if(!selectedPositions.contains(position)){
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        return convertView;
    }

}
