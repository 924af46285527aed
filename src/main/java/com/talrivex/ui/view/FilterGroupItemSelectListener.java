/*
 * Turns a selection inside a filter group into a FilterValueCallback call carrying the label, the
 * value and the filter's index, which is read from the view's tag.
 */
package com.talrivex.ui.view;

import android.view.View;
import android.widget.Toast;

class FilterGroupItemSelectListener implements FilterItemSelectCallback {

    final FilterViewGroup group;

    FilterGroupItemSelectListener(FilterViewGroup group) {
        this.group = group;
    }

    @Override
    public void onItemSelected(View view, String label, String value) {
        if (view.getTag() != null && group.selectListener != null) {
            // The tag must hold an Integer position. A tag of any other type would throw
            // ClassCastException here.
            int index = ((Integer) view.getTag()).intValue();
            // also call filter group's callback
            group.itemClickListener.onValueChosen(label, value, index);
        } else {
            // Reached when the view has no tag or no listener is set; shows a short toast instead.
            Toast.makeText(group.context, "界面初始化异常", Toast.LENGTH_SHORT).show();
        }
    }

}
