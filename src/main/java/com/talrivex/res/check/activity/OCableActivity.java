/*
 * Fragment activity whose only override returns the fixed view ID "40001958"; everything else is
 * inherited.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.activity.UIFragmentActivity;

public class OCableActivity extends UIFragmentActivity {

    @Override
    public String getViewID() {
        return "40001958";
    }

}
