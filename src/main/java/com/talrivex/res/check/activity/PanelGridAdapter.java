/*
 * Grid adapter that draws DevicePanelFragment's modules or ports. It keeps no data of its own and
 * reads the fragment's isModule flag and its panelList or connectorLst on each call. getCount,
 * getView and DevicePanelItemClickListener all index the same list by position. After isModule or
 * either list changes, notifyDataSetChanged is needed for the grid to redraw. Cells are recycled
 * through PanelGridViewHolder tags.
 */
package com.talrivex.res.check.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.check.R;

/**
 * 设备面板Grid适配器
 */

public class PanelGridAdapter extends BaseAdapter {

    final DevicePanelFragment fragment;

    /**
     * The inflater is taken from the fragment's activity in the constructor, so the adapter must
     * be built while the fragment is attached.
     */
    LayoutInflater inflater;

    public PanelGridAdapter(DevicePanelFragment devicePanelFragment) {
        this.fragment = devicePanelFragment;
        inflater = devicePanelFragment
                .getActivity()
                .getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Module mode counts panelList entries and port mode counts connectorLst entries.
        return fragment.isModule ? fragment.panelList.size()
                : fragment.connectorLst.size();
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

        PanelGridViewHolder holder;

        // A new cell is inflated without a parent and set up once. Its image is center-cropped
        // with 10 pixels of left and bottom padding, and then the holder is stored as the tag.
        if (convertView == null) {
            convertView = inflater
                    .inflate(
                            R.layout.light_device_panel_grid_item,
                            null);
            holder = new PanelGridViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.image);
            holder.text = (TextView) convertView
                    .findViewById(R.id.textview);

            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setPadding(10, 0, 0, 10);
            convertView.setTag(holder);
        } else {
            holder = (PanelGridViewHolder) convertView
                    .getTag();
        }

        // 模块
        if (fragment.isModule) {

            // Module cells show panelName on a fixed background drawable.
            String panelName = fragment.panelList.get(position)
                    .get("panelName");
            holder.text.setText(panelName);
            holder.image
                    .setBackgroundResource(R.drawable.device_panel_a_bg);
            convertView.setTag(holder);
        } else {

            // 端口图标
            int status = (Integer) fragment.connectorLst.get(position).get("STATUS");
            if (status != 0) {
                holder.image
                        .setBackgroundResource(status);
            }
            // 端口
            holder.text
                    .setText((String) fragment.connectorLst.get(position).get("CONNECTOR_NAME"));
        }

        return convertView;
    }

}
