/*
 * Runs a presenter search with the argument 2, the search box text and the shared selector map.
 * Any accNbr stored by SelectorParamListener is therefore sent along with the typed text.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.device.LogicConnListFragment;
import com.talrivex.ui.util.StringUtil;

class RouteSearchClickListener implements View.OnClickListener {
    final ORouteManageActivity activity;


    RouteSearchClickListener(ORouteManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((LogicConnListFragment) activity.mPresenter).search(2, StringUtil.valueOf(activity.mQrScanSearchView.getText()), activity.mSelectorParamsMap);
    }
}
