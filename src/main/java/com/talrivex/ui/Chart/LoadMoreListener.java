/*
 * Callback fired when scrolling settles at the table bottom, asking for more rows.
 */
package com.talrivex.ui.Chart;

public interface LoadMoreListener {
    void complete(int scrollState, TableChartView.FooterBarState footBarState);

}
