/*
 * Feeds the rows of ComboByTableQueryActivity.mLstData to a list and shows each row's "name" and
 * "code" values. Count, items and views all read the activity's list directly, so code that
 * appends rows elsewhere only has to call notifyDataSetChanged to show them.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class ComboByTableAdapter extends BaseAdapter {
    final ComboByTableQueryActivity activity;

    ComboByTableAdapter(final ComboByTableQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.mLstData.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.activity.mLstData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the row map's hashCode, so two rows with equal contents get the same id.
        return this.activity.mLstData.get(position).hashCode();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ComboItemHolder holder = null;
        View view = convertView;
        // A row view is inflated only when there is none to recycle. Its two TextViews are cached
        // in a ComboItemHolder stored as the view's tag, so recycled views skip findViewById.
        if (view == null) {
            holder = new ComboItemHolder();
            view = this.activity.getLayoutInflater().inflate(R.layout.combo_by_table_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.codeView = (TextView) view.findViewById(R.id.tv_code);
            view.setTag(holder);
        } else {
            holder = (ComboItemHolder) view.getTag();
        }

        // Every row is read as a string map, matching the maps that ComboQueryResponseListener
        // appends.
        final Map<String, String> dataItem = (Map) this.activity.mLstData.get(position);
        holder.nameView.setText(StringUtil.asString(dataItem.get("name")));
        holder.codeView.setText(StringUtil.asString(dataItem.get("code")));

        return view;
    }
}
