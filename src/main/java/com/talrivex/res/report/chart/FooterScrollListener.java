/*
 * Watches the table's data list for the moment it comes to rest at its bottom. It then switches
 * the footer to the loading state and notifies the table's CompleteListener. It works through
 * state it shares with the table: the footer state and the loadingMore flag.
 */
package com.talrivex.res.report.chart;

import android.widget.AbsListView;

import com.talrivex.res.report.chart.TableChartView.FooterBarState;

class FooterScrollListener implements AbsListView.OnScrollListener {
	final TableChartView table;

	FooterScrollListener(TableChartView table) {
		this.table = table;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The list is at its bottom when the first visible index plus the visible child count
		// equals the item count, for example 20 + 5 == 25. An empty list never counts.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getFirstVisiblePosition() + view.getChildCount() == table.dataListView.getCount()
				&& table.dataListView.getCount() > 0) {
			if (table.footerState != FooterBarState.GONE_STATE) {// 尾部栏隐藏时不处理
				// If the list starts at item 0, so all rows fit, loading triggers at once.
				// Otherwise the first rest at the bottom only sets loadingMore, and a second rest
				// there triggers loading.
				if (view.getFirstVisiblePosition() == 0 || table.loadingMore) {
					table.setFooterBarState(FooterBarState.LOADING_STATE);// 显示加载中状态并通知回调
					if (table.scrollListener != null) {
						// The flag is cleared only when a listener is set, so without one it stays
						// set.
						table.loadingMore = false;
						table.scrollListener.complete(scrollState, table.footerState);
					}
				} else {
					table.loadingMore = true;// 需再次滚动到底部才触发加载
				}
			}
		} else if (scrollState == SCROLL_STATE_IDLE) {
			// Resting anywhere other than the bottom cancels a pending second-rest trigger.
			table.loadingMore = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
