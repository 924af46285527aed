/*
 * Handles the server reply to a business-hall save. It reads resultInfo and shows resultValue as a
 * toast. On success it either leaves edit mode or records the new record's id in the shared
 * mSaveBundle. It then notifies mSaveObservable so observers see the change; a failed reply
 * notifies no one.
 */
package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class AddBusinessHallSaveCallback implements ResponseCallback {

    final AddBusinessHallFragmentActivity activity;

    AddBusinessHallSaveCallback(AddBusinessHallFragmentActivity addbusinesshallfragmentactivity)
    {
        super();
        activity = addbusinesshallfragmentactivity;
    }

    @Override
	public void onComplete(String response)
    {
        JSONObject json = JSONObject.parseObject(response);
        JSONObject resultInfo = json.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        // Only a resultKey of "0", compared without case, counts as success. Any other value,
        // including a missing key, gives a warning toast and leaves state and bundle unchanged.
        if("0".equalsIgnoreCase(resultKey))
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, resultValue).show();
            // After an update succeeds the screen goes back to "show" and the footer's middle
            // label is replaced. activityState in the bundle is set before observers run so they
            // read the new state.
            if("update".equalsIgnoreCase(activity.state))
            {
                activity.state = "show";
                activity.mPageFooterBar4Text.setMiddleText("\u7F16\u8F91");
                activity.mSaveBundle.putString("activityState", activity.state);
                activity.mSaveObservable.setChanged();
                activity.mSaveObservable.notifyObservers();
            } else
            if("add".equalsIgnoreCase(activity.state))
            {
                // For a new record the server's businessHall id is stored under deviceId. State
                // stays "add" here, so the next footer tap saves again as an add.
                String businessHallId = json.getJSONObject("businessHall").getString("id");
                activity.mSaveBundle.putString("deviceId", businessHallId);
                activity.mSaveObservable.setChanged();
                activity.mSaveObservable.notifyObservers();
            }
        } else
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        }
    }
}
