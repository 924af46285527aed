/*
 * Supplies the fixed left column of row labels: list position p shows adapter row p+1 in column 0,
 * with the same count as DataRowAdapter so the two lists scroll in step.
 */
package com.talrivex.res.report.chart;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RowLabelAdapter extends BaseAdapter {
	final TableChartView table;

	RowLabelAdapter(TableChartView table) {
		this.table = table;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int pos) {
		return true;
	}

	@Override
	public int getCount() {
		return table.adapter.getRowCount() - 1;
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
		//因为查看 的Convertview是即将要显示的View,所以直接回收利用
		TextView row = (TextView)table.adapter.getView(position + 1, 0, convertView, parent);
		// Width is the first column width and height is the row height, the same as the data rows,
		// so each label lines up with its row.
		AbsListView.LayoutParams layoutParams = (new AbsListView.LayoutParams(table.columnWidths.get(0), table.renderer.getRight()));
		row.setLayoutParams(layoutParams);
		row.setGravity(Gravity.CENTER);
		return row;
	}
	
}
