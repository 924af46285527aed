/*
 * Stores each new selector text as accNbr in the route activity's shared selector map, replacing
 * any earlier value, so the next search sends it.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;

class SelectorParamListener implements TextChangeListener {
    final ORouteManageActivity activity;


    SelectorParamListener(ORouteManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String s, String t) {
        activity.mSelectorParamsMap.put("accNbr", t);
    }
}
