/*
 * Handles the server reply to a marketing-campaign save. Any non-empty campaign id in the reply is
 * stored as deviceId. resultValue is shown as an info or warning toast. A successful update
 * returns the screen to show state. Observers of mSaveObservable are notified after every reply,
 * whether it succeeded or failed.
 */
package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class AddMarketingSaveCallback implements ResponseCallback {

    final AddMarketingFragmentActivity activity;

    AddMarketingSaveCallback(AddMarketingFragmentActivity addmarketingfragmentactivity)
    {
        super();
        activity = addmarketingfragmentactivity;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject json = JSONObject.parseObject(response);
        JSONObject resultInfo = json.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        JSONObject campaign = json.getJSONObject("campaign");
        // The id is copied before resultKey is checked, so a reply that reports failure but still
        // carries a campaign id also updates deviceId.
        if(campaign != null)
        {
            String campaignId = campaign.getString("id");
            if(!StringUtil.isEmpty(campaignId))
                activity.mSaveBundle.putString("deviceId", campaignId);
        }
        if("0".equalsIgnoreCase(resultKey))
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, resultValue).show();
            // Only a successful update changes state. A successful add leaves state as "add", and
            // its new id reaches the bundle only through the campaign block above.
            if("update".equalsIgnoreCase(activity.state))
            {
                activity.state = "show";
                activity.mPageFooterBar4Text.setMiddleText("\u7F16\u8F91");
                activity.mSaveBundle.putString("activityState", activity.state);
            }
        } else
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        }
        // Notification runs after both branches, so observers hear about failed saves too; the
        // business-hall callback notifies only on success.
        activity.mSaveObservable.setChanged();
        activity.mSaveObservable.notifyObservers();
    }
}
