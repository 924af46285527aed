/*
 * Footer-button handler for the marketing screen's show, add and update states. From show it only
 * switches to update mode. In add or update it notifies observers and then calls onSave with no
 * check on the bundle.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AddMarketingSaveClickListener implements android.view.View.OnClickListener {

    final AddMarketingFragmentActivity activity;

    AddMarketingSaveClickListener(AddMarketingFragmentActivity addmarketingfragmentactivity)
    {
        super();
        activity = addmarketingfragmentactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Switches to update mode, relabels the button and publishes the new activityState before
        // observers run; nothing is saved.
        if("show".equalsIgnoreCase(activity.state))
        {
            activity.state = "update";
            activity.mPageFooterBar4Text.setMiddleText("\u4FDD\u5B58");
            activity.mSaveBundle.putString("activityState", activity.state);
            activity.mSaveObservable.setChanged();
            activity.mSaveObservable.notifyObservers();
        } else
        {
            // Observers run synchronously before onSave, so their changes to mSaveBundle are in
            // place when the save starts. Unlike the business-hall listener, no baseInfoBundle
            // check guards the save. Other state values do nothing.
            if("add".equalsIgnoreCase(activity.state))
            {
                activity.mSaveObservable.setChanged();
                activity.mSaveObservable.notifyObservers();
                activity.onSave();
                return;
            }
            if("update".equalsIgnoreCase(activity.state))
            {
                activity.mSaveObservable.setChanged();
                activity.mSaveObservable.notifyObservers();
                activity.onSave();
                return;
            }
        }
    }
}
