/*
 * Callback that receives a long-pressed cell view with its table row and column.
 */
package com.talrivex.ui.Chart;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View view, int row, int column);
}
