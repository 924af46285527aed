/*
 * Wraps one filter's click listener. On click it closes the popups of every other filter in the
 * group, then hands the click to the wrapped listener.
 */
package com.talrivex.ui.view;

import android.view.View;

class FilterGroupClickListener implements View.OnClickListener {

    final FilterViewGroup group;
    /**
     * Position of the owning filter in group.filterViews; the loop skips this position so that
     * filter's own popup stays as it is.
     */
    final int index;
    final View.OnClickListener listener;

    FilterGroupClickListener(FilterViewGroup group, int index, View.OnClickListener listener) {
        this.group = group;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < group.filterViews.size(); i++) {
            if (index != i) {
                FilterView filter = group.filterViews.get(i);
                filter.dismissPopup();
            }
        }
        listener.onClick(view);
    }

}
