/*
 * Solves routes against an online route service URL, with optional credentials.
 * getNetworkDescription fetches and caches the service's network description, then builds a native
 * attribute helper from its cost attributes and defaults. solve passes the caller's impedance and
 * accumulate names through that helper, may rewrite them on the parameters, sends the solve and
 * annotates the result. finalize releases the helper handle.
 */
package com.esri.core.tasks.na;

import com.esri.core.io.UserCredentials;

import java.util.List;

import org.codehaus.jackson.JsonParseException;

import java.io.IOException;
class OnlineRouteTask extends RouteTask {
	String _url;
	UserCredentials credentials;
	/**
	 * Handle from LocalRouteTask.createAttributeHelper; it stays 0 until getNetworkDescription has
	 * built the helper.
	 */
	private long mAttributeHelper = 0;
	private NetworkDescription mDescription = null;

	public OnlineRouteTask(String url) {
		_url = url;

	}

	public OnlineRouteTask(String url, UserCredentials usercredentials) {
		_url = url;
		// Keeps a copy of the given credentials, or null when none are given.
		this.credentials = usercredentials != null ? usercredentials.getCopy()
				: null;
	}

	@Override
	protected void finalize() throws Throwable {
		LocalRouteTask.releaseAttributeHelper(mAttributeHelper);
		mAttributeHelper = 0;
		super.finalize();
	}

	@Override
	public NetworkDescription getNetworkDescription() {
		try {
		// Once the description is cached, the method returns early, so the helper is created only
		// once per task.
		if (mDescription != null)
			return mDescription;
		
		com.esri.core.internal.tasks.network.RouteTask task = new com.esri.core.internal.tasks.network.RouteTask(null,
				_url, credentials);
		mDescription =task.fetchNetworkDescription();
		List<CostAttribute> ca = mDescription.getCostAttributes();
		String []ca_names=new String[ca.size()];
		String []ca_units=new String[ca.size()];
		for(int i=0;i<ca.size();++i){
			ca_names[i]=ca.get(i).getName();
			// Units are passed as enum constant names, matched to the names array by index.
			ca_units[i]=ca.get(i).getUnits().name();
		}
		mAttributeHelper = LocalRouteTask.createAttributeHelper(0, ca_names, ca_units, mDescription.mDefaultImpedance, mDescription.mDefaultAccumulates.toArray(new String[mDescription.mDefaultAccumulates.size()]), mDescription.mDefaultDirectionsTimeAttribute);
		return mDescription;
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public RouteParameters retrieveDefaultRouteTaskParameters()
			throws JsonParseException {
		try {
		
		com.esri.core.internal.tasks.network.RouteTask task = new com.esri.core.internal.tasks.network.RouteTask(null,
				_url, credentials);

		OnlineRouteParameters toReturn = new OnlineRouteParameters();
		// Replaces the fresh internal parameters with the defaults fetched from the service.
		toReturn._params=task.fetchParameters();
		// Makes sure the description, and so the attribute helper, exists before solve uses it.
		if(mDescription==null)
			mDescription = getNetworkDescription();
		return toReturn;
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	
	@Override
	public RouteResult solve(RouteParameters params) throws JsonParseException {
		try {
		
		// Filled by augmentAttributes. Index 0 is used as the replacement impedance name, index 1
		// as the directions time attribute, and index 1 and 2 are passed on to the result. The
		// mashups values start at 1 and are handed to updateConvenience.
		String[] out_impedance= new String[3];
		double[] mashups={1,1,1};
		String[] out_accumulates;
		out_accumulates=LocalRouteTask.augmentAttributes(mAttributeHelper,params.getImpedanceAttributeName(), params.getAccumulateAttributeNames(), out_impedance,mashups);
		// The parameters are rewritten only when the helper returns both a replacement impedance
		// and an accumulate list. The cast means params must be an OnlineRouteParameters.
		if(out_impedance[0]!=null&&out_accumulates!=null){
			params.setImpedanceAttributeName(out_impedance[0]);
			params.setAccumulateAttributeNames(out_accumulates);
			((OnlineRouteParameters)params).setDirectionsTimeAttributeName(out_impedance[1]);
		}
		
		com.esri.core.internal.tasks.network.RouteParameters params_i = ((OnlineRouteParameters)params).getParams();
		com.esri.core.internal.tasks.network.RouteTask task = new com.esri.core.internal.tasks.network.RouteTask(params_i,
				_url, credentials);
		RouteResult toReturn =task.solve();
		toReturn.updateConvenience(out_impedance[1],out_impedance[2],mashups[0],mashups[1],mashups[2]);
		
	    return toReturn;
		} catch (Exception e) {
			// Any failure, including a failed cast, is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
}
