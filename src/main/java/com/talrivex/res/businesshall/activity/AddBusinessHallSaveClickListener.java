/*
 * Footer-button handler that moves the business-hall screen through its states. From show it
 * enters update mode. In add or update it first lets observers react to mSaveBundle, then saves
 * only if baseInfoBundle is present.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AddBusinessHallSaveClickListener implements View.OnClickListener {

    final AddBusinessHallFragmentActivity activity;

    AddBusinessHallSaveClickListener(AddBusinessHallFragmentActivity addbusinesshallfragmentactivity)
    {
        super();
        activity = addbusinesshallfragmentactivity;
    }

    @Override
	public void onClick(View view)
    {
        // In show state the tap only switches to update, relabels the button and publishes the new
        // activityState; nothing is saved.
        if("show".equalsIgnoreCase(activity.state))
        {
            activity.state = "update";
            activity.mPageFooterBar4Text.setMiddleText("\u4FDD\u5B58");
            activity.mSaveBundle.putString("activityState", activity.state);
            activity.mSaveObservable.setChanged();
            activity.mSaveObservable.notifyObservers();
        } else
        if("add".equalsIgnoreCase(activity.state))
        {
            // setChanged must come first, or notifyObservers does nothing. Observers run
            // synchronously inside notifyObservers, so anything they put into mSaveBundle is
            // visible to the baseInfoBundle check just below.
            activity.mSaveObservable.setChanged();
            activity.mSaveObservable.notifyObservers();
            if(activity.mSaveBundle.getBundle("baseInfoBundle") != null)
                activity.onSave();
        } else
        if("update".equalsIgnoreCase(activity.state))
        {
            activity.mSaveObservable.setChanged();
            activity.mSaveObservable.notifyObservers();
            if(activity.mSaveBundle.getBundle("baseInfoBundle") != null)
                activity.onSave();
        }
    }
}
