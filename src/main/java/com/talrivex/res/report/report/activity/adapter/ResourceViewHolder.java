/*
 * Caches the six text views of one resource list row so that ResourceListAdapter looks them up
 * only once.
 */
package com.talrivex.res.report.report.activity.adapter;

import android.widget.TextView;

public class ResourceViewHolder {
	// 地市
	TextView geoidText;
	// 本地网接入层
	TextView localAccessText;
	// 本地网中继层
	TextView localTrunkText;
	TextView gjjxText;
	TextView gfxhText;
	TextView gzdhText;
}
