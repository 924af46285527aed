/*
 * Computes map clusters for a zoom level on a background thread and returns them to
 * AddrQuery2BDActivity on the UI thread. doInBackground delegates to computeClusters, and
 * onPostExecute passes its result to showClusters, which stores it in the activity's mClusters
 * field.
 */
package com.talrivex.ui.activity;

import android.os.AsyncTask;

import com.talrivex.ui.cluster.ClusterBase;
import com.talrivex.ui.cluster.ClusterItem;

import java.util.Set;

class ClusterTask extends AsyncTask {
	AddrQuery2BDActivity activity;

	// 耗时任务
	protected Set<? extends ClusterBase<ClusterItem>> computeClusters(Double... zoom) {
		Set<? extends ClusterBase<ClusterItem>> clusters;
		clusters = activity.mNonHierarchicalDistance.cluster(zoom[0]);

		return clusters;
	}

	// 执行之后执行
	protected void showClusters(Set<? extends ClusterBase<ClusterItem>> mClusters) {
		activity.mClusters = mClusters;
		for (ClusterBase<ClusterItem> mCluster : mClusters) {
		
		}

	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The parameters must arrive as a Double array with the zoom level first, because
		// computeClusters reads only zoom[0].
		return computeClusters((Double[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showClusters((Set<? extends ClusterBase<ClusterItem>>) result);
	}

}
