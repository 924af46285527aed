/*
 * Shows the activity's portItems as fixed-height rows with a resource name and type.
 * PortConnNameLoadCallback fills portItems and calls notifyDataSetChanged. Rows are reused through
 * a PortConnNameViewHolder tag. getItem returns null, so code that needs a row's data, such as
 * PortConnNameItemClickListener, reads portItems by position instead.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

import java.util.Map;

class PortConnNameAdapter extends BaseAdapter {
    final PortConnNameQueryActivity activity;

    PortConnNameAdapter(PortConnNameQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.portItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortConnNameViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PortConnNameViewHolder(activity);
            // The row is inflated with no parent, so its root layout parameters are dropped; the
            // next line gives it full width and a fixed 50dp height.
            convertView = activity.getLayoutInflater().inflate(R.layout.port_conn_list_item, null, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx
                    (activity.getApplication(), 50.0F)));
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.value_tv);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.type_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PortConnNameViewHolder) convertView.getTag();
        }
        Map<String, Object> data = activity.portItems.get(position);
        // Keys are the lowercased node names written by PortConnNameLoadCallback, for example
        // RES_NAME stored as "res_name".
        viewHolder.valueView.setText(StringUtil.toStr(data.get("res_name")));
        viewHolder.typeView.setText(StringUtil.toStr(data.get("res_type")));
        return convertView;
    }
}
