/*
 * List adapter that shows the name field of each campaign map in lstData. Rows use the
 * business-hall management item layout, and the name view is found by its view tag.
 */
package com.talrivex.res.businesshall.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.businesshall.R;

import java.util.HashMap;

class MarketingListAdapter extends BaseAdapter {

    final MarketingManagementActivity activity;

    MarketingListAdapter(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public int getCount()
    {
        return activity.lstData.size();
    }

    @Override
    public Object getItem(int i)
    {
        return activity.lstData.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Ids are the row map's content hash, so equal rows share an id and an id changes when a
        // row's fields change.
        return (long)activity.lstData.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        MarketingListViewHolder carddevicelistviewholder;
        // A new row is inflated without a parent and its holder is stored in the tag; a recycled
        // row gets its holder back from the tag.
        if(view == null)
        {
            LayoutInflater layoutinflater = activity.getLayoutInflater();
            carddevicelistviewholder = new MarketingListViewHolder();
            view = layoutinflater.inflate(R.layout.item_business_hall_manage, null);
            view.setTag(carddevicelistviewholder);
        } else
        {
            carddevicelistviewholder = (MarketingListViewHolder)view.getTag();
        }
        // A row without a name key passes null text to the view.
        String s = activity.lstData.get(i).get("name");
        // The view is found by its tag "name" rather than by an id, and the lookup is repeated on
        // each bind, so the holder only carries the reference.
        carddevicelistviewholder.textView = (TextView)view.findViewWithTag("name");
        carddevicelistviewholder.textView.setText(s);
        return view;
    }
}
