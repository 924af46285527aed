/*
 * Feeds the manage screen's swipe list from the activity's mLstData, one map of string fields per
 * business hall, showing only the name field. Rows are recycled with a view holder stored in the
 * row view's tag.
 */
package com.talrivex.res.businesshall.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.businesshall.R;

import java.util.HashMap;

class BusinessHallManageAdapter extends BaseAdapter {
    final BusinessHallManageActivity activity;
    BusinessHallManageAdapter(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount() */
    @Override
    public int getCount() {
        return activity.mLstData.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int) */
    @Override
    public Object getItem(int position) {
        return activity.mLstData.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int) */
    @Override
    public long getItemId(int position) {
        // The id is the map's hash code, so it follows the row's contents rather than its
        // position; two rows with equal fields share an id.
        return activity.mLstData.get(position).hashCode();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup) */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessHallManageViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getLayoutInflater();
            //创建视图对象
            viewHolder = new BusinessHallManageViewHolder();
            convertView = mInflater.inflate(R.layout.item_business_hall_manage, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusinessHallManageViewHolder) convertView.getTag();
        }
        //填充数据
        HashMap<String, String> item = activity.mLstData.get(position);
        String name = item.get("name");
        // The name view is found by its tag on every call, recycled rows included, not only when
        // the row is first inflated.
        viewHolder.nameView = (TextView) convertView.findViewWithTag("name");
        viewHolder.nameView.setText(name);
        return convertView;
    }
}
