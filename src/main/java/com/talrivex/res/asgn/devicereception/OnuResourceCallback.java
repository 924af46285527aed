/*
 * Handles the onuRsQuerySer answer for OnuResourcePresenter. A resultCode of "1" shows resultMsg
 * in the view's dialog. Any other code, including a missing one, replaces terminalRows with one
 * string map per terminal, each stamped with the answer's soNbr and accNbr, and refreshes the
 * adapter. An empty terminal list clears the rows and shows a warning.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class OnuResourceCallback implements ResponseCallback
{

    /**
     * 所属的 OnuResourcePresenter
     */
    final OnuResourcePresenter owner;

    OnuResourceCallback(OnuResourcePresenter frag)
    {
        owner = frag;
    }

    @Override
    public void onComplete(String ret)
    {
        JSONObject result = JSONObject.parseObject(ret);

        if (result != null)
        {
            String resultCode = result.getString("resultCode");
            String resultMsg = result.getString("resultMsg");

            // Only "1" counts as failure, so a missing resultCode takes the success branch.
            if ("1".equalsIgnoreCase(resultCode))
            {
                owner.view.genDialog(resultMsg, 1);
            }
            else
            {
                // The order and service numbers are read once from the top level and copied into
                // every row.
                String soNbr = StringUtil.valueOf(result.getString("soNbr"));
                String accNbr = StringUtil.valueOf(result.getString("accNbr"));
                JSONArray terminalInfoList = result.getJSONArray("terminalInfoList");
                // Clearing before the empty check means an empty answer also empties the shown
                // list, which is why the adapter is notified in both branches.
                owner.terminalRows.clear();
                if (terminalInfoList == null || terminalInfoList.size() == 0)
                {
                    owner.adapter.notifyDataSetChanged();
                    AlertDialog.makeToast(owner.activity.getApplicationContext(), MsgType.WARN, "终端信息为空！").show();
                }
                else
                {

                    for (int i = 0; i < terminalInfoList.size(); i++)
                    {
                        JSONObject terminalInfo = terminalInfoList.getJSONObject(i);
                        HashMap<String, String> infoMap = new HashMap<String, String>();
                        Set<String> keys = terminalInfo.keySet();
                        Iterator<String> iter = keys.iterator();
                        while (iter.hasNext())
                        {
                            String key = iter.next();
                            String value = terminalInfo.getString(key);
                            // A null value is stored as "", so {"sn":null} gives sn="" and the
                            // adapter never receives null.
                            if (value != null)
                            {
                                infoMap.put(key, terminalInfo.getString(key));
                            }
                            else
                                infoMap.put(key, "");

                        }
                        // These are written after the terminal fields, so a terminal field named
                        // soNbr or accNbr is replaced by the top-level value.
                        infoMap.put("soNbr", soNbr);
                        infoMap.put("accNbr", accNbr);
                        // Rows from earlier queries were cleared above, so only this query's rows remain.
                        owner.terminalRows.add(infoMap);
                    }
                    owner.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
