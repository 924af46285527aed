package com.talrivex.ui.Chart;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

// Adapter class that backs a TableChartView.
// Extend this class to in order to back the view with your own data structures.
// Use {@link #setData(ArrayList)} to populate the table with data.
public class ChartAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    /**
     * Row 0 is the header row and column 0 holds the row headers. Every data row needs at least as
     * many cells as row 0.
     */
    ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
    /**
     * Set only by setDataWithContext; getView creates its TextViews from it.
     */
    Context context;

    private void notifyDataChanged() {
        observable.notifyChanged();
    }

    // Returns the number of rows, including the header row, in the table.
    public int getRowCount() {
        return rows.size();
    }

    // Returns the number of columns for the row specified by the rowIndex parameter.
    public int getColumnCount(int rowIndex) {
        // Throws for an index past the last row; buildTable checks the row count first.
        return rows.get(rowIndex).size();
    }

    /**
     * Reuses convertView, which must be a TextView. A null cell shows as empty text. The header
     * row is orange and even data rows are tinted. Every cell is fixed to two lines.
     */
    public View getView(int row, int column, View convertView, ViewGroup parent) {

        final TextView textView;
        if (convertView == null) {
            textView = new TextView(context);
        } else {
            textView = (TextView) convertView;
        }

        String draw = rows.get(row).get(column);
        if (draw != null) {
            textView.setText(draw);
        } else {
            textView.setText("");
        }
        if (row == 0) {

            textView
                    .setBackgroundColor(Color.parseColor("#FB8516"));
            textView.setTextColor(Color.BLACK);

        } else {
            if (row % 2 == 0) {
                textView.setBackgroundColor(Color.parseColor("#FFEFD7"));
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(Color.BLACK);
            }
        }
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLines(2);
        return textView;
    }

    public Object getItem(int row, int column) {
        return rows.get(row).get(column);
    }

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * The outer list is copied, but the inner row lists are shared. Observers are notified, which
     * rebuilds an attached table.
     */
    public void setData(ArrayList<ArrayList<String>> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataChanged();
    }

    /**
     * Observers are not notified, so an attached table is not rebuilt by this call.
     */
    public void setDataWithContext(ArrayList<ArrayList<String>> rows, Context context) {
        this.context = context;
        this.rows.clear();
        this.rows.addAll(rows);
    }


    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

}
