/*
 * Supplies cells for a custom table in the style of BaseAdapter, where the table is a list of rows
 * and each row is a list of strings. setRows notifies the observers registered here.
 * setRowsWithContext stores the Context that getView needs to create new cells but sends no
 * notification. A Context must therefore be set through setRowsWithContext before getView builds
 * any new cell.
 */
package com.talrivex.res.report.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 
 * 用于自定义表格，参考BaseAdapter，实现方法同BaseAdapter
 * 
 */
public class TableAdapter {
    ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
    /**
     * Set only by setRowsWithContext, and used by getView when it has to create a new cell.
     */
    Context context;

    private final DataSetObservable observable = new DataSetObservable();

    private void notifyDataChanged() {
        observable.notifyChanged();
    }

    /**
     * 返回行数
     * 
     * @return 行数
     */
    public int getRowCount() {
        return rows.size();
    }

    /**
     * 返回指定行列数
     * 
     * @param rowId
     *            行id
     * @return 该行中列数
     */
    public int getColumnCount(int rowId) {
        // Rows may differ in length. A rowId out of range throws IndexOutOfBoundsException.
        return rows.get(rowId).size();
    }

    /**
     * 获取指定行列的View
     * 
     * @param rowId
     *            行id
     * @param columnId
     *            列id
     * @param convertView
     *            视图
     * @param parent
     *            父视图，组
     * @return 指定行列视图
     */
    public View getView(int rowId, int columnId, View convertView,
            ViewGroup parent) {
        View view;
        // Any non-null convertView is reused and cast to TextView, so a recycled view must be one
        // that this method created.
        if (convertView == null) {
            view = new TextView(context);
        } else {
            view = convertView;
        }

        TextView textView = ((TextView) view);
        textView.setText((rows.get(rowId).get(columnId)));

        // Row 0 has its own background. After it, even rows share a second color and odd rows are
        // white, so rows 1 to 4 go white, tinted, white, tinted. Text is black throughout.
        if (rowId == 0) {
            textView.setBackgroundColor(0xfffb8516);
            textView.setTextColor(Color.BLACK);
        } else if (rowId % 2 == 0) {
            textView.setBackgroundColor(0xffffefd7);
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.BLACK);
        }

        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Fixing the cell at two lines gives every cell the same height whatever the length of its
        // text.
        textView.setLines(2);
        return view;
    }

    /**
     * 获取指定行列数据
     * 
     * @param rowId
     *            行id
     * @param columnId
     *            列id
     * @return 指定行列对象
     */
    public Object getItem(int rowId, int columnId) {
        return rows.get(rowId).get(columnId);
    }

    public void registerObserver(DataSetObserver dataSetObserver) {
        observable.registerObserver(dataSetObserver);
    }

    /**
     * 
     * 设置表格数据并通知刷新
     * 
     * @param items
     */
    public void setRows(ArrayList<ArrayList<String>> items) {
        // The given list is copied into rows, so later changes to it are not seen until the next
        // call.
        this.rows.clear();
        this.rows.addAll(items);
        notifyDataChanged();
    }

    /**
     * 
     * 设置表格数据和上下文
     * 
     * @param items
     * @param context
     */
    public void setRowsWithContext(ArrayList<ArrayList<String>> items, Context context) {
        this.context = context;
        this.rows.clear();
        this.rows.addAll(items);
    }

    public void unregisterObserver(DataSetObserver dataSetObserver) {
        observable.unregisterObserver(dataSetObserver);
    }

}
