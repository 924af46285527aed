/*
 * Caches the five text views of one task list row so that TaskListAdapter looks them up only once.
 */
package com.talrivex.res.report.report.activity.adapter;

import android.widget.TextView;

public class TaskViewHolder {
	// 地市
	TextView geoidText;

	// 任务数
	TextView taskNumText;
	// 完成数
	TextView completeNumText;
	// 未完成数
	TextView uncompleteNumText;
	// 完成率
	TextView completeRateText;
}
