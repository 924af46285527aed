/*
 * Callback that receives the table row index of a short tap.
 */
package com.talrivex.ui.Chart;

public interface RowItemClickListener {
    void onRowItemClick(int row);
}
