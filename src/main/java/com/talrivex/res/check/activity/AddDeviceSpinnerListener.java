/*
 * Fills a SpinnerWindow by asking the activity to query the dictionary named by the target
 * spinner's parameter. Both methods return null, so the activity's qryDictionary call is what
 * fills the target SpinnerView4C.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.layout.widget.SpinnerView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.ItemDataProvider;
import com.talrivex.ui.view.SpinnerWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**  <li>文件名：AddDeviceSpinnerListener.java
 * 
 */
class AddDeviceSpinnerListener implements ItemDataProvider {

    final AddDeviceActivity activity;

    AddDeviceSpinnerListener(AddDeviceActivity addDeviceActivity) {
        this.activity = addDeviceActivity;
    }

    public ArrayList<Map<String, Object>> fillItems(SpinnerWindow spinner,
            View target) {
        // The cast assumes the target is a SpinnerView4C; any other view throws
        // ClassCastException.
        String parameter = ((SpinnerView4C) target).getParameter();
        // A blank parameter skips the query, so this call leaves the spinner untouched.
        if (!StringUtil.isBlank(parameter)) {
            activity.qryDictionary(parameter, (SpinnerView4C) target);
        }
        return null;
    }

    @Override
    public List loadItems(SpinnerWindow spinner, View target) {
        // Delegates so both entry points behave the same.
        return fillItems(spinner, target);
    }

    
}
