/*
 * Handles taps on the left report list. It first requests the child reports under the tapped
 * item's id. It then moves the highlight from the previously selected row to the tapped one and
 * redraws. Colors are stored in the item maps as decimal strings of color ints.
 */
package com.talrivex.res.report.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.report.R;

import java.util.Map;

class LeftItemClickListener implements AdapterView.OnItemClickListener
{
	final ReportListActivity activity;
	
	LeftItemClickListener(ReportListActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		activity.queryReportData(activity.leftItems.get(position).get("id"));
		//左面列表变色处理
		((Map) activity.leftAdapter.items.get(position)).put("textColor", "" + activity.getResources().getColor(R.color.orange));
		((Map) activity.leftAdapter.items.get(position)).put("backColor", "" + activity.getResources().getColor(R.color.line1));
		((Map) activity.leftAdapter.items.get(activity.selectedIndex)).put("textColor", "" + activity.getResources().getColor(R.color.line1));
		((Map) activity.leftAdapter.items.get(activity.selectedIndex)).put("backColor", "" + activity.getResources().getColor(R.color.white));
		// selectedIndex changes only after the old row's colors are reset, because that reset
		// reads it to find the previous row.
		activity.selectedIndex=position;
		activity.leftAdapter.notifyDataSetChanged();
	}
}
