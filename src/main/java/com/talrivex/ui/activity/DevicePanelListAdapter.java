/*
 * Shows each module in the panel query list as one row with its MODULE_NAME. It reads straight
 * from the activity's items list, which DevicePanelQueryCallback fills, so both the count and the
 * binding follow that list.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewUtils;

import java.util.HashMap;

class DevicePanelListAdapter extends BaseAdapter
{
    final DevicePanelQueryActivity activity;
    
    DevicePanelListAdapter(DevicePanelQueryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        DevicePanelViewHolder holder;
        // A new row is inflated only when nothing can be recycled; its holder, kept in the tag,
        // saves the findViewById on reuse.
        if(convertView == null)
        {
            holder = new DevicePanelViewHolder(activity);
            convertView = activity.getLayoutInflater().inflate(R.layout.device_panel_list_item, null, false);
            // Inflating with a null parent gives no layout params, so the row's fixed 50dp height
            // is set here.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(activity.getApplication(), 50.0F)));
            holder.valueView = (TextView) convertView.findViewById(R.id.value_tv);
            convertView.setTag(holder);
        } else
        {
            holder = (DevicePanelViewHolder) convertView.getTag();
        }
        
        HashMap<String, String> map = activity.items.get(position);
        // A map with no MODULE_NAME shows empty text.
        holder.valueView.setText(map.get("MODULE_NAME"));
        return convertView;
    }
}
