/*
 * Decides when to ask for more rows. Each time the content list comes to rest with its last item,
 * footer included, on screen, it either arms loadingMore or switches the footer to loading and
 * calls the LoadMoreListener.
 */
package com.talrivex.ui.Chart;

import android.widget.AbsListView;

class FooterScrollListener implements AbsListView.OnScrollListener {
    final TableChartView tableView;

    FooterScrollListener(TableChartView tableView) {
        this.tableView = tableView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() + view.getChildCount() == tableView.contentList.getCount()
                    && tableView.contentList.getCount() > 0) {
                if (tableView.footerState != TableChartView.FooterBarState.GONE_STATE) {
                    // When the list is scrolled away from the top, the first idle at the bottom
                    // only arms loadingMore. The listener fires on the next idle there, or at once
                    // when position 0 is visible.
                    if (view.getFirstVisiblePosition() != 0
                            && !tableView.loadingMore) {
                        tableView.loadingMore = true;

                    } else {

                        tableView.setFooterBarState(TableChartView.FooterBarState.LOADING_STATE);
                        if (tableView.scrollListener != null) {
                            tableView.loadingMore = false;
                            tableView.scrollListener.complete(scrollState, tableView.footerState);
                        }
                    }
                }
            } else {

                // Leaving the bottom disarms the flag, so the two-idle sequence starts over.
                tableView.loadingMore = false;
            }
        }
    }

}
