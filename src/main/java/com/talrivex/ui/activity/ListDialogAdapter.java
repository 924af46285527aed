/*
 * Feeds the list dialog's rows from the activity's JSON array, and each row shows the value stored
 * under the activity's key node name. Rows are recycled through a holder kept as each view's tag.
 * The adapter reads the activity's dataArray on every call instead of keeping its own copy, so
 * changes to that array show on the next refresh.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewUtils;

/**
 * The type List dialog adapter.
 */
class ListDialogAdapter extends BaseAdapter
{

    /**
     * The List dialog activity.
     */
    private final ListDialogActivity activity;

    /**
     * Instantiates a new List dialog adapter.
     *
     * @param listDialogActivity the list dialog activity
     */
    ListDialogAdapter(ListDialogActivity listDialogActivity)
    {
        this.activity = listDialogActivity;
    }

    @Override
    public int getCount()
    {
        // A null array counts as empty, so the list shows no rows instead of failing.
        return activity.dataArray == null ? 0 : activity.dataArray.size();
    }

    @Override
    public Object getItem(int position)
    {
        // No item object is exposed; the click listener reads rows from dataArray by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ListDialogViewHolder holder;
        // Only new rows are inflated; recycled rows reuse the holder found in their tag.
        if (convertView == null)
        {
            holder = new ListDialogViewHolder(this.activity);

            // The row is inflated with no parent, so the next line sets its layout params itself:
            // full width and a height of 50 dp converted to pixels.
            convertView = activity.getLayoutInflater().inflate(R.layout.simple_list_item, null, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(activity.getApplication(), 50.0F)));
            holder.valueView = (TextView) convertView.findViewById(R.id.value_tv);
            convertView.setTag(holder);
        } else
        {
            holder = (ListDialogViewHolder) convertView.getTag();
        }

        // This assumes a non-null array; when the array is null, getCount returns 0 and this line
        // is not reached.
        JSONObject item = this.activity.dataArray.getJSONObject(position);
        holder.valueView.setText(item.getString(activity.getKeyNodeName()));

        return convertView;
    }
}
