/*
 * Adapts the fragment's list of Bundles, each holding latitude and longitude strings, into rows
 * that show one coordinate pair and a delete icon. Rows are recycled through ViewHolder. Every
 * bind attaches a fresh DeleteItemClickListener carrying the row's current position.
 */
package com.talrivex.res.locationcollect.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.locationcollect.R;
import com.talrivex.ui.util.StringUtil;

/**
 * 位置信息列表适配器
 */
class LocationListAdapter extends BaseAdapter {

    final LocationCollectFragment fragment;

    LocationListAdapter(LocationCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a newly inflated row looks up its child views; a recycled row reuses the holder
        // stored as the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder(fragment);
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.location_collect_item, null);
            viewHolder.latLngText = (TextView) convertView.findViewById(R.id.tv_lat_lng);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        double longitude_gps = 0.00;
        double latitude_gps = 0.00;

        Bundle bundle = (Bundle) fragment.mListData.get(position);
        String latitude = bundle.getString("latitude");
        String longitude = bundle.getString("longitude");

        // A null or non-numeric string makes Double.valueOf throw, and then both values fall back
        // to 0.0.
        try {
            longitude_gps = Double.valueOf(latitude);
            latitude_gps = Double.valueOf(longitude);
        } catch (Exception e) {
            longitude_gps = 0.00;
            latitude_gps = 0.00;
        }
        // These fragment fields are overwritten on every bind, so they hold the values of the last
        // row bound. With the strings 30.5 and 120.25 the text reads 30.50000000,120.25000000,
        // with the value parsed from the latitude string first.
        fragment.mRangeLongitude = String.format("%.8f", longitude_gps);
        fragment.mRangeLatitude = String.format("%.8f", latitude_gps);

        // Text is set only when both strings are non-empty; otherwise the text is cleared.
        if (!StringUtil.isEmpty(latitude) && !StringUtil.isEmpty(longitude)) {
            viewHolder.latLngText.setText(fragment.mRangeLongitude + "," + fragment.mRangeLatitude);
        } else {
            viewHolder.latLngText.setText("");
        }

        // 删除点击事件
        viewHolder.deleteButton.setOnClickListener(new DeleteItemClickListener(this, position));

        return convertView;
    }

}
