/*
 * Shows the selector popup as a dropdown anchored below the selector icon.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class RouteSelectorClickListener implements View.OnClickListener {
    final ORouteManageActivity activity;


    RouteSelectorClickListener(ORouteManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Focusability has to be set before showing, since PopupWindow applies it only on the next
        // show or update.
        activity.mSelectorPop.setFocusable(true);
        activity.mSelectorPop.showAsDropDown(activity.mIvSelector);
    }
}
