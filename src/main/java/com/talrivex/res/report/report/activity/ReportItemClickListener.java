/*
 * Opens a statistics screen for the tapped entry of ReportActivity's items. The label at that
 * position is compared with four fixed strings, and each match starts an activity with a "param"
 * extra naming the statistic to load.
 */
package com.talrivex.res.report.report.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReportItemClickListener implements AdapterView.OnItemClickListener {

	final ReportActivity activity;

	ReportItemClickListener(ReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// 光缆资源
		if ("光缆资源".equals(activity.items.get(position))) {
			// The first two matched labels open ListActivity and the last two open TitleActivity;
			// a label matching none of the four strings does nothing.
			Intent intent = new Intent(activity.getApplicationContext(), ListActivity.class);
			intent.putExtra("param", "cable_resource_statistics");
			activity.startActivity(intent);
		} 
		// 光接入设备
		else if ("光接入设备".equals(activity.items.get(position))) {
			Intent intent = new Intent(activity.getApplicationContext(), ListActivity.class);
			intent.putExtra("param", "optical_access_equipment_statistics");
			activity.startActivity(intent);
		} 
		// 清查任务
		else if ("清查任务".equals(activity.items.get(position))) {
			Intent intent = new Intent(activity.getApplicationContext(), TitleActivity.class);
			intent.putExtra("param", "task_inventory_statistics");
			activity.startActivity(intent);

		} 
		// 核查任务
		else if ("核查任务".equals(activity.items.get(position))) {
			Intent intent = new Intent(activity.getApplicationContext(), TitleActivity.class);
			intent.putExtra("param", "verification_task_statistics");
			activity.startActivity(intent);
		}
	}
}
