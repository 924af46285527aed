/*
 * Renders read-only panel detail rows, showing each row's "code" value and a status image chosen
 * from its "status", "isJump" and "isConn" strings. The adapter keeps no selection state. Row
 * views are recycled through a PanelDetailHolder stored as each view's tag.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PanelDetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> items;

    public PanelDetailAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        PanelDetailHolder holder;
        if (convertView == null) {
            // Child views are inflated and looked up only for a new row; a recycled row reuses the
            // holder from its tag.
            holder = new PanelDetailHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_panel_detail_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.panel_name_tv);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.panel_img_bg);
            convertView.setTag(holder);
        } else {
            holder = (PanelDetailHolder) convertView.getTag();
        }
        HashMap<String, String> data = items.get(position);
        String status = data.get("status");
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing isJump
        // or isConn counts as false.
        String isJump = data.get("isJump");
        String isConn = data.get("isConn");

        holder.nameView.setText(data.get("code"));
        // Order matters because the three combined cases are tested first. Status "FR" with isJump
        // and isConn both "true" gets device_port_lv_cd; without both flags it falls to
        // device_port_lv. Status is compared ignoring case, so "pu" with isJump "TRUE" and isConn
        // "true" picks device_port_yellow_cd_tj.
        if (Boolean.parseBoolean(isJump) && Boolean.parseBoolean(isConn) && "FR".equalsIgnoreCase(status)) {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.device_port_lv_cd));
        } else if (Boolean.parseBoolean(isJump) && Boolean.parseBoolean(isConn) && "U".equalsIgnoreCase(status)) {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.device_port_pink_cd_tj));
        } else if (Boolean.parseBoolean(isJump) && Boolean.parseBoolean(isConn) && "PU".equalsIgnoreCase(status)) {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.device_port_yellow_cd_tj));
        } else if ("U".equalsIgnoreCase(status)) {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.device_port_red));
        } else if ("PU".equalsIgnoreCase(status)) {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.device_port_yellow));
        } else if ("FR".equalsIgnoreCase(status)) {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.device_port_lv));
        } else if ("F".equalsIgnoreCase(status)) {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.device_port_black));
        } else if (StringUtil.isEmpty(status)) {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_transparent));
        } else {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.device_port_blue));
        }

        return convertView;
    }

}
