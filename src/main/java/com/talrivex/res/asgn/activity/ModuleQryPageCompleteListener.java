/*
 * Loads the next page when the list reports a finished load: pageNo goes up by one and the current
 * search text is queried again, without clearing dataList.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class ModuleQryPageCompleteListener implements OnLoadCompleteListener {

    final ModuleQryHBActivity activity;

    ModuleQryPageCompleteListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int state, Object component) {
        this.activity.pageNo++;// 当前页加1
        String moduleValue = this.activity.searchView.getText().toString();
        this.activity.queryModels(moduleValue);
    }
}
