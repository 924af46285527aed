/*
 * List adapter that shows each report row, a string map, as one text view inflated from the
 * report_list layout. setItems copies rows into the adapter's own list and refreshes the list.
 * getView reuses recycled views through a holder kept in the view tag. It applies optional text
 * and background colors that are stored as decimal integer strings.
 */
package com.talrivex.res.report.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.report.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

class ReportListAdapter extends BaseAdapter {
    final ReportListActivity activity;
    ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();

    ReportListAdapter(ReportListActivity reportListActivity) {
        this.activity = reportListActivity;
    }

    /**
     * Copies the given list rather than keeping it, so later changes to the caller's list show
     * only after the next call.
     */
    public void setItems(ArrayList<Map<String, String>> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is the row map's hash code, so two rows with equal contents share an id.
        return items.get(position).hashCode();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ReportListViewHolder holder = null;

        // A view is inflated only when there is none to recycle. Its holder goes into the tag so
        // the else branch can skip findViewById.
        if (convertView == null) {
            holder = new ReportListViewHolder();
            convertView =
                    this.activity.getLayoutInflater().inflate(
                            R.layout.report_list, null);

            holder.textView =
                    (TextView) convertView
                            .findViewById(R.id.tv_report_list_item);

            convertView.setTag(holder);
        } else {
            holder = (ReportListViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position).get("name"));

        String textColorInt = items.get(position).get("textColor");
        // An absent or empty value leaves the view's current color, which on a recycled view may
        // be the earlier row's color. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        if (!StringUtil.isEmpty(textColorInt)) {
            holder.textView.setTextColor(Integer.valueOf(textColorInt));
        }

        String backColorInt = items.get(position).get("backColor");
        if (!StringUtil.isEmpty(backColorInt)) {
            holder.textView.setBackgroundColor(Integer.valueOf(backColorInt));
        }

        return convertView;
    }
}
