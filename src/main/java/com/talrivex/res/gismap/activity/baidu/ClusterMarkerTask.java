/*
 * Computes clusters of the nearby points off the UI thread and then recolors the cluster markers
 * that are on screen. doInBackground passes the first argument to the activity's result adapter's
 * cluster method. onPostExecute runs on the UI thread: it stores the returned set as the
 * activity's resultMarkers and updates each visible cluster's marker icon.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.os.AsyncTask;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.cluster.ClusterBase;

import java.util.Set;

class ClusterMarkerTask extends AsyncTask<Double, Object, Set<? extends ClusterBase<NearbyPoint>>>
{
	final NearbyMapBaseActivity activity;
	ClusterMarkerTask(NearbyMapBaseActivity activity){
		this.activity=activity;
	}		
	@Override
	protected Set<? extends ClusterBase<NearbyPoint>> doInBackground(Double... values)
	{
		return queryClusters(values);
	}

	@Override
	protected void onPostExecute(Set<? extends ClusterBase<NearbyPoint>> result)
	{
		showClusters(result);
	}
	protected Set<? extends ClusterBase<NearbyPoint>> queryClusters(
		Double... values)
	{
		// Only values[0] is read, so the task must be executed with at least one argument.
		return activity.resultAdapter.cluster(values[0]);
	}
	protected void showClusters(Set<? extends ClusterBase<NearbyPoint>> clusters)
	{
		activity.resultMarkers = clusters;

		for (ClusterBase<NearbyPoint> cluster : clusters)
		{
			int iconResId = R.drawable.point_red;
			// Every member is checked, so a cluster that contains the selected index gets the blue
			// icon and all other clusters stay red.
			for (NearbyPoint item : cluster.getItems())
			{
				if (activity.selectedIndex == item.getIndex())
				{
					iconResId = R.drawable.point_blue;
				}
			}
			if (activity.mapView.isOnScreen(cluster.getPosition()))
			{
				activity.mapView.setPositionMarkerIcon(cluster.getPosition(),
					iconResId);
			}
		}

	}
}
