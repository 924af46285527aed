/*
 * Broadcasts the report map to every registered chart fragment. setChanged must come before
 * notifyObservers, which otherwise notifies no one.
 */
package com.talrivex.res.report.activity;

import java.util.HashMap;
import java.util.Observable;

class ReportDataObservable extends Observable {

	final ListChartFragmentActivity activity;

	ReportDataObservable(ListChartFragmentActivity listchartfragmentactivity) {
		super();
		activity = listchartfragmentactivity;
	}

	public void publishReportData(HashMap<String, Object> hashMap) {
		setChanged();
		notifyObservers(hashMap);
	}
}
