/*
 * Handles a tap on one popup option. It reports the label and value, shows the label, closes the
 * popup and flips the indicator. None of this happens while no select listener is set.
 */
package com.talrivex.ui.view;

import android.view.View;
import android.widget.TextView;

import com.talrivex.ui.util.StringUtil;

class FilterViewOptionClickListener implements View.OnClickListener {

    final FilterView filterView;

    FilterViewOptionClickListener(FilterView view) {
        filterView = view;
    }

    @Override
    public void onClick(View v) {
        if (filterView.selectListener != null) {
            String label = ((TextView) v).getText().toString();
            // The option's value comes from its tag, converted to text with StringUtil.valueOf.
            String value = StringUtil.valueOf(v.getTag());
            filterView.selectListener.onItemSelected(filterView, label, value);
            filterView.labelView.setText(label);
            if (filterView.popupWindow.isShowing()) {
                filterView.popupWindow.dismiss();
            }
            // Flips the indicator rather than setting it. The toggle listener checks it when the
            // popup opens, so this normally unchecks it.
            filterView.indicator.setChecked(!filterView.indicator.isChecked());
        }
    }

}
