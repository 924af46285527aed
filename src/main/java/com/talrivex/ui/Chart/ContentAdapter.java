/*
 * Supplies the body rows to the content ListView. List position p shows adapter row p + 1,
 * skipping header row 0, as a horizontal LinearLayout with one TextView per data column from
 * column 1 on. Widths come from tableView.columnWidths at the same column index, and heights come
 * from the renderer's row height.
 */
package com.talrivex.ui.Chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContentAdapter extends BaseAdapter {
    final TableChartView tableView;

    ContentAdapter(TableChartView tableView) {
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
    public Object getItem(int rowPosition) {
        return null;
    }

    @Override
    public long getItemId(int rowPosition) {
        return 0;
    }

    @Override
    public View getView(int rowPosition, View convertView,
                        final ViewGroup parent) {
        if (convertView == null) {
            LinearLayout row = new LinearLayout(tableView.context);
            convertView = row;
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Column runs from 1 up to the header row's child count inclusive, which matches
            // columns 1 to n - 1 of an n-column header.
            for (int column = 1; column <= tableView.headerRow.getChildCount(); column++) {
                final TextView textView = (TextView) tableView.adapter.getView(
                        rowPosition + 1, column, null, row);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        tableView.columnWidths.get(column),
                        tableView.renderer.getRowHeight()));
                // Top padding centres one line in the row: rowHeight 60 and lineHeight 25 give 35
                // / 2 = 17 by integer division, minus 0.5, truncated to 16.
                textView.setPadding(0, (int) (((tableView.renderer.getRowHeight() - textView
                                        .getLineHeight()) / 2) - 0.5), 0, 0);
                row.addView(textView);
            }
        } else {
            for (int column = 1; column <= ((ViewGroup) convertView)
                    .getChildCount(); column++) {
                final TextView textView = (TextView) ((ViewGroup) convertView)
                        .getChildAt(column - 1);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        tableView.columnWidths.get(column),
                        tableView.renderer.getRowHeight());
                // The result is not used, so the adapter's getView must update the given TextView
                // in place, as ChartAdapter's does when convertView is non-null.
                tableView.adapter.getView(rowPosition + 1, column, textView,
                        (ViewGroup) convertView);
                textView.setLayoutParams(params);
                textView.setPadding(0, (int) (((tableView.renderer.getRowHeight() - textView
                                        .getLineHeight()) / 2) - 0.5), 0, 0);
            }
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

}
