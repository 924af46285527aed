package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * Handles the reply to a campaign save.
 */
class AddMarketingSaveCallback implements ResponseCallback {

    final AddMarketingFragmentActivity activity;

    AddMarketingSaveCallback(AddMarketingFragmentActivity addmarketingfragmentactivity)
    {
        super();
        activity = addmarketingfragmentactivity;
    }

    @Override
    public void onComplete(String s)
    {
        JSONObject jsonobject = JSONObject.parseObject(s);
        JSONObject jsonobject1 = jsonobject.getJSONObject("resultInfo");
        String s1 = jsonobject1.getString("resultKey");
        String s2 = jsonobject1.getString("resultValue");
        // A returned campaign id is stored under "deviceId" even when resultKey is not "0".
        JSONObject jsonobject2 = jsonobject.getJSONObject("campaign");
        if(jsonobject2 != null)
        {
            String s3 = jsonobject2.getString("id");
            if(!StringUtil.isEmpty(s3))
                activity.mSaveBundle.putString("deviceId", s3);
        }
        if("0".equalsIgnoreCase(s1))
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, s2).show();
            // Only an update returns to "show"; an add keeps its state.
            if("update".equalsIgnoreCase(activity.state))
            {
                activity.state = "show";
                activity.mPageFooterBar4Text.setMiddleText("\u7F16\u8F91");
                activity.mSaveBundle.putString("activityState", activity.state);
            }
        } else
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, s2).show();
        }
        // Observers are notified in every case, including failure, so the fragments can re-read
        // mSaveBundle.
        activity.mSaveObservable.setChanged();
        activity.mSaveObservable.notifyObservers();
    }
}
