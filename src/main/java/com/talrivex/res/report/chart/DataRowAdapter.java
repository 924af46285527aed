/*
 * Supplies the scrolling data rows of a TableChartView: list position p shows adapter row p+1,
 * because row 0 is the header, and each row is a horizontal strip of cells for columns 1 onward.
 */
package com.talrivex.res.report.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

class DataRowAdapter extends BaseAdapter {
	final TableChartView table;

	DataRowAdapter(TableChartView table) {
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
		// One fewer than the adapter's rows, leaving out the header row.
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
		
		//表格行：无可复用的视图时新建各单元格，否则复用并刷新
		if (convertView == null) {
			LinearLayout boxView = new LinearLayout(table.context);
			convertView = boxView;
			boxView.setOrientation(LinearLayout.HORIZONTAL);
			// Columns start at 1 because index 0 of columnWidths and of the adapter is the row
			// label column drawn by RowLabelAdapter.
			for (int i = 1; i <= table.headerRow.getChildCount(); i++) {
				TextView cell = (TextView)table.adapter.getView(position + 1, i, null, boxView);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(table.columnWidths.get(i), table.renderer.getRight());
				cell.setLayoutParams(layoutParams);
				// Top padding centres one text line in the row height: height 40 and line height
				// 20 give (40-20)/2 = 10, and subtracting 0.5 then truncating gives 9.
				cell.setPadding(0, (int)((float)((table.renderer.getRight() - cell.getLineHeight()) / 2) - 0.5), 0, 0);
				boxView.addView(cell);
			}
		} 
		else {
			
			// A recycled row keeps its cells; child i-1 is refilled by the adapter for column i
			// and resized from the current widths.
			for (int i = 1; i <= ((ViewGroup)convertView).getChildCount(); i++) {
				TextView cell = (TextView)((ViewGroup)convertView).getChildAt(i-1);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(table.columnWidths.get(i), table.renderer.getRight());
				table.adapter.getView(position + 1, i, cell, (ViewGroup)convertView);
				cell.setLayoutParams(layoutParams);
				cell.setPadding(0, (int)((float)((table.renderer.getRight() - cell.getLineHeight()) / 2) - 0.5), 0, 0);
			}
		}
		return convertView;
	}
	
}
