/*
 * Handles the reply to the old-ONT device query. It unwraps QueryOldOntDeviceRsp and checks
 * resultInfo.resultKey. On failure it shows an error and unticks the "use old terminal" box. On
 * success it ticks the box, locks the MAC, factory and template spinners, and copies every
 * response field into same-named or renamed views in mOntInfoLayout.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.PageBuilder;

import java.util.Set;

class QueryOldOntCallback implements ResponseCallback {

    final ResConfirmSXFragment fragment;

    QueryOldOntCallback(ResConfirmSXFragment resconfirmsxfragment)
    {
        fragment = resconfirmsxfragment;
    }

    @Override
    public void onComplete(String msg)
    {
        JSONObject obj = JSONObject.parseObject(msg);
        // All later reads, including resultInfo, come from this inner object rather than the
        // top-level JSON.
        obj = obj.getJSONObject("QueryOldOntDeviceRsp");
        JSONObject resultInfo = obj.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        // Only a resultKey of "0" is success; any other value, including null, takes the error
        // path.
        if(!"0".equalsIgnoreCase(resultKey))
        {
            // Falls back to a fixed "query failed" text when the server sends no resultValue.
            String msg1 = "查询失败";
            if(!StringUtil.isEmpty(resultValue))
                msg1 = resultValue;
            AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.ERROR, msg1).show();
            // Unticking here keeps the checkbox from claiming an old terminal whose data were
            // never loaded.
            fragment.mCkbOntUseOldTerm.setChecked(false);
        } else
        {
            fragment.mCkbOntUseOldTerm.setChecked(true);
            // Both the spinner and its text field are disabled, so the loaded device values cannot
            // be changed by hand.
            fragment.mOntMacSpinner.setEditable(false);
            fragment.mOntMacSpinner.setEtEnabled(false);
            fragment.mOntFactorySpinner.setEditable(false);
            fragment.mOntFactorySpinner.setEtEnabled(false);
            fragment.mOnttempleteSpinner.setEditable(false);
            fragment.mOnttempleteSpinner.setEtEnabled(false);
            // Every key of the response object is visited, resultInfo included, and each is
            // written to the layout.
            Set<String> keys = obj.keySet();
            java.util.Iterator<String> key = keys.iterator();
            while(key.hasNext())
            {
                String s = key.next();
                try
                {
                    // Four response keys are renamed to the layout's view names: factoryName,
                    // factoryId, protocol and macAddress. Every other key is used as-is.
                    if("factoryName".equalsIgnoreCase(s))
                    {
                        PageBuilder.setValueByName(fragment.mOntInfoLayout, "ontFactoryName", obj.getString(s));
                    } else
                    {
                        if("factoryId".equalsIgnoreCase(s))
                        {
                            PageBuilder.setValueByName(fragment.mOntInfoLayout, "ontFactoryId", obj.getString(s));
                            continue;
                        }
                        if("protocol".equalsIgnoreCase(s))
                        {
                            PageBuilder.setValueByName(fragment.mOntInfoLayout, "deviceProtocol", obj.getString(s));
                            continue;
                        }
                        if("macAddress".equalsIgnoreCase(s))
                        {
                            PageBuilder.setValueByName(fragment.mOntInfoLayout, "ontMacAddress", obj.getString(s));
                            continue;
                        }
                        PageBuilder.setValueByName(fragment.mOntInfoLayout, s, obj.getString(s));
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
