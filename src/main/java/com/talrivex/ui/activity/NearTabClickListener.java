/*
 * Switches the manager screen to the nearby search. It sets presenter mode 3, highlights the third
 * stored tab in orange and the other four in white, and shows only the near search view among the
 * five search panels. It then resets the presenter and closes the more-search popup.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivex.ui.R;

class NearTabClickListener implements View.OnClickListener {
    final DeviceListManagerActivity activity;
    /**
     * The five tab views are recolored on every click, in the order they were passed to the
     * constructor.
     */
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;
    final TextView fourthTab;
    final TextView fifthTab;

    NearTabClickListener(DeviceListManagerActivity activity, TextView firstTab, TextView secondTab, TextView thirdTab, TextView fourthTab, TextView fifthTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.fifthTab = fifthTab;
    }

    @Override
    public void onClick(View view) {
        // Without a presenter the click is ignored, and the tabs, panels and popup stay as they
        // were.
        if (activity.mPresenter != null) {
            activity.mPresenter.setMode(3);
            firstTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            secondTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            thirdTab.setBackgroundColor(activity.getResources().getColor(R.color.orange));
            fourthTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            fifthTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            // All five panels are set each time, so exactly one stays visible whatever tab was
            // active before.
            activity.mOdpSearch.setVisibility(View.GONE);
            activity.mQrScanSearchView.setVisibility(View.GONE);
            activity.mNearSearchView.setVisibility(View.VISIBLE);
            activity.mOltSearchLayout.setVisibility(View.GONE);
            activity.mUserSearchLayout.setVisibility(View.GONE);
            // The reset comes after the mode and panels are switched, and the popup is dismissed
            // last.
            activity.mPresenter.reset();
            activity.mMoreSearchPop.dismiss();
        }
    }
}
