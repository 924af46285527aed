package com.talrivex.res.report.chart;

import android.content.Context;
import android.view.View;

import com.talrivex.ui.Chart.ScrollSyncListener;

/**
 * Horizontally scrolling holder of one chart or table pane (the shared ui ChartView) that also
 * reports its scroll to a report ScrollListener and hands a selection listener to the chart it
 * holds.
 */
public class ChartView extends com.talrivex.ui.Chart.ChartView {

	public ChartView(Context context) {
		super(context);
	}

	public void setOnScrollListener(final ScrollListener listener) {
		setOnScrollListener(listener == null ? null : new ScrollSyncListener() {
			@Override
			public void onScrolled(int l, int t) {
				listener.onScroll(l, t);
			}
		});
	}

	/**
	 * Taps on the held chart go to the listener instead of showing the value popup.
	 */
	public void setOnSelectionListener(ChartConfigurer listener) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof MosGraphicalView) {
				((MosGraphicalView) child).setOnSelectionListener(listener);
			}
		}
	}
}
