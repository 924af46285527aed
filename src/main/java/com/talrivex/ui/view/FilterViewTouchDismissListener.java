/*
 * Closes the filter popup when a touch lands outside its window.
 */
package com.talrivex.ui.view;

import android.view.MotionEvent;
import android.view.View;

class FilterViewTouchDismissListener implements View.OnTouchListener {

    final FilterView filterView;

    FilterViewTouchDismissListener(FilterView view) {
        filterView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
        // The touch is consumed only for ACTION_OUTSIDE. Every other action returns false, so
        // normal handling continues.
        case MotionEvent.ACTION_OUTSIDE:
            filterView.dismissPopup();
            consumed = true;
            break;
        }
        return consumed;
    }

}
