/*
 * Switches the manager screen to the user search. It sets presenter mode 8, colors the fifth
 * stored tab orange and the other four white, and makes the user search layout the only visible
 * search panel. It then resets the presenter and closes the more-search popup.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivex.ui.R;

class UserTabClickListener implements View.OnClickListener {
    final DeviceListManagerActivity activity;
    /**
     * All five tab views are kept so that each click can recolor every one of them.
     */
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;
    final TextView fourthTab;
    final TextView fifthTab;

    UserTabClickListener(DeviceListManagerActivity activity, TextView firstTab, TextView secondTab, TextView thirdTab, TextView fourthTab, TextView fifthTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.fifthTab = fifthTab;
    }

    @Override
    public void onClick(View view) {
        // If the presenter is null, the click has no effect on the tabs, panels or popup.
        if (activity.mPresenter != null) {
            activity.mPresenter.setMode(8);
            firstTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            secondTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            thirdTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            fourthTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            fifthTab.setBackgroundColor(activity.getResources().getColor(R.color.orange));
            // Setting all five panels on each click leaves only the user search layout visible.
            activity.mOdpSearch.setVisibility(View.GONE);
            activity.mQrScanSearchView.setVisibility(View.GONE);
            activity.mNearSearchView.setVisibility(View.GONE);
            activity.mOltSearchLayout.setVisibility(View.GONE);
            activity.mUserSearchLayout.setVisibility(View.VISIBLE);
            // The reset comes after mode 8 is set, and dismissing the popup is the final step.
            activity.mPresenter.reset();
            activity.mMoreSearchPop.dismiss();
        }
    }
}
