/*
 * Lists panels as an image plus a name, choosing the image only from whether the row has a "name".
 * Row views are reused by keeping a PanelImageHolder in each view's tag. The adapter keeps no
 * selection state.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.res.check.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PanelImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> items;

    public PanelImageAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId both return the position, not the row map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PanelImageHolder holder;
        // Inflation and view lookup happen only for a new row; recycled rows take the holder from
        // the tag.
        if (convertView == null) {
            holder = new PanelImageHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_panel_big_res_list_item_new, parent, false);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.panle_img_bg);
            holder.nameView = (TextView) convertView.findViewById(R.id.panel_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (PanelImageHolder) convertView.getTag();
        }

        HashMap<String, String> data = items.get(position);
        String status = data.get("status");
        // Text is set on every bind, so a row with no name also replaces a recycled row's old
        // label.
        holder.nameView.setText(data.get("name"));
        // The image depends only on whether "name" is empty according to StringUtil.isEmpty.
        // Both branches set an image, so a reused row never keeps an old one.
        if(!StringUtil.isEmpty(data.get("name"))){
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.panle_use));
        }else {
            holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.panle_not_use));
        }

        return convertView;
    }

}
