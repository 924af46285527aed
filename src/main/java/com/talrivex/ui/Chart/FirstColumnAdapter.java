/*
 * Supplies the frozen first column to its ListView. List position p shows adapter cell (p + 1, 0),
 * skipping the header row. Each cell is sized to columnWidths.get(0) and the renderer's row height
 * so it lines up with the matching body row.
 */
package com.talrivex.ui.Chart;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

class FirstColumnAdapter extends BaseAdapter {
    final TableChartView tableView;

    FirstColumnAdapter(TableChartView tableView) {
        this.tableView = tableView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return tableView.adapter.getRowCount() - 1;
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
        final TextView textView = (TextView) tableView.adapter.getView(position + 1, 0, convertView,
                parent);
        textView.setLayoutParams(new AbsListView.LayoutParams(tableView.columnWidths.get(0),
                tableView.renderer.getRowHeight()));
        // Centres the text both ways, replacing the horizontal-only gravity that
        // ChartAdapter.getView applies.
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

}
