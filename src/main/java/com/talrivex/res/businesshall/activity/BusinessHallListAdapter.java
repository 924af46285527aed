/*
 * Supplies the rows of the business hall list screen from the activity's mLstData bundles, showing
 * each hall's name and address beside a marker icon. Rows are recycled through a view holder kept
 * in the row view's tag, and the icon is picked from the activity's pointsDrawable array by row
 * position.
 */
package com.talrivex.res.businesshall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.businesshall.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

public class BusinessHallListAdapter extends BaseAdapter {
    final BusinessHallListActivity activity;

    public BusinessHallListAdapter(final BusinessHallListActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.widget.Adapter#getCount() */
    @Override public int getCount() {
        return activity.mLstData.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int) */
    @Override public Object getItem(int position) {
        // No item object is exposed; the item click listener reads mLstData directly by position
        // instead.
        return null;
    }

    /* (non-Javadoc) @see android.widget.Adapter#getItemId(int) */
    @Override public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        BusinessHallListViewHolder viewHolder;
        // A new row is inflated and its three child views are looked up once; a recycled row
        // reuses the holder stored in its tag and skips findViewById.
        if (convertView == null) {
            viewHolder = new BusinessHallListViewHolder();
            LayoutInflater mInflater =activity.getLayoutInflater();
            // Inflating with a null parent leaves the row's root layout parameters to the list
            // view.
            convertView = mInflater.inflate(R.layout.business_hall_list_item, null);
            viewHolder.addressView = (TextView) convertView
                    .findViewById(R.id.tv_address_business_hall_list);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name_business_hall_list);
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.icon_distance_business_hall_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusinessHallListViewHolder) convertView.getTag();
        }
        // Positions past the end of pointsDrawable fall back to point_red; with ten drawables, for
        // example, position 12 gets the red point.
        if (position < activity.pointsDrawable.length) {
            viewHolder.iconView.setBackgroundResource(activity.pointsDrawable[position]);
        } else {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.point_red);
        }
        Bundle data = activity.mLstData.get(position);
        String name = ValueConverter.toTrimmedString(data.getString("name"));
        // A blank or missing value clears the view, so a recycled row shows no earlier text.
        if (!StringUtil.isBlank(name)) {
            viewHolder.nameView.setText(name);
        } else {
            viewHolder.nameView.setText("");
        }
        String address = ValueConverter.toTrimmedString(data.getString("address"));
        if (!StringUtil.isBlank(address)) {
            viewHolder.addressView.setText(address);
        } else {
            viewHolder.addressView.setText("");
        }
        return convertView;
    }
}
