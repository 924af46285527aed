/*
 * Feeds a grid of cable cores from the fragment's coreLst, one cell per map. Each cell shows the
 * map's spectrum value as text and picks a background from its status. Recycled cells are reused
 * through a CoreGridViewHolder stored as the view's tag.
 */
package com.talrivex.res.check.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.res.check.R;
import com.talrivex.ui.util.ValueConverter;

// 纤芯网格适配器
public class CoreGridAdapter extends BaseAdapter {
    final OCableCoreFragment fragment;
    final LayoutInflater inflater;

    public CoreGridAdapter(OCableCoreFragment fragment) {
        super();
        this.fragment = fragment;
        // The inflater is taken from the fragment's activity at construction, so the fragment must
        // already be attached then.
        inflater = this.fragment.getActivity().getLayoutInflater();
    }

    @Override
    public int getCount() {
        // The count reads coreLst live, so callbacks that append to the list only need to notify
        // the adapter.
        return fragment.coreLst.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoreGridViewHolder holder;
        // A new cell is inflated and its views looked up once; a recycled cell gets its holder
        // back from the tag set below.
        if (convertView == null) {
            holder = new CoreGridViewHolder();
            convertView = inflater.inflate(R.layout.light_device_panel_grid_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.text = (TextView) convertView.findViewById(R.id.textview);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setPadding(10, 0, 0, 10);
        } else {
            holder = (CoreGridViewHolder) convertView.getTag();
        }

        String spectrum = StringUtil.valueOf(fragment.coreLst.get(position).get("spectrum"));
        // Status picks the colour: 10 gets the _lv drawable, 30 or 21 the blue one, anything else
        // red. For example, a core parsed with busists "DU" carries 30 and shows blue.
        int status = ValueConverter.toInt(fragment.coreLst.get(position).get("status"));
        if (10 == status) {
            holder.image.setBackgroundResource(R.drawable.device_port_lv);
        } else if (30 == status || 21 == status) {
            holder.image.setBackgroundResource(R.drawable.device_port_blue);
        } else {
            holder.image.setBackgroundResource(R.drawable.device_port_red);
        }
        holder.text.setText(spectrum);
        // Setting the tag on every pass is what lets the recycled branch above read the holder
        // back.
        convertView.setTag(holder);

        return convertView;
    }
}
