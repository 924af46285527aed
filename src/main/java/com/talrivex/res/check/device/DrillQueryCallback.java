/*
 * Handles the drillRes2Device reply for DrillFragment. It clears pending and reads resultInfo from
 * DrillRes2DeviceRsp; on a non-"0" key it hides the footer and shows the message. On success it
 * stores pageSum as the page count and shows the footer only while more pages remain. It then
 * appends each resList row as a string map tagged with a loadType and notifies the adapter.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

class DrillQueryCallback
  implements ResponseCallback
{
  final DrillFragment owner;
  
  DrillQueryCallback(DrillFragment drillFragment)
  {
    this.owner = drillFragment;
  }
  
  @Override
  public void onComplete(String response)
  {
    this.owner.pending = false;
    JSONObject res = JSON.parseObject(response);
    JSONObject resRsp = res.getJSONObject("DrillRes2DeviceRsp");
    JSONObject resultInfo = resRsp.getJSONObject("resultInfo");
    // This reply capitalises ResultKey and ResultValue, unlike the card reply; a null key counts
    // as failure.
    String resultKey = resultInfo.getString("ResultKey");
    String resultValue = resultInfo.getString("ResultValue");
    if (!"0".equalsIgnoreCase(resultKey))
    {
      this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
      this.owner.view.showAlertDialog(resultValue);
    }
    else
    {
      JSONObject pageInfo = resRsp.getJSONObject("pageInfo");
      this.owner.pageInfo.setPageCount(pageInfo.getIntValue("pageSum"));
      // RESET_STATE keeps the load-more footer available; GONE_STATE hides it when the last page
      // has been reached.
      if (this.owner.pageInfo.hasNextPage()) {
        this.owner.view.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
      } else {
        this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
      }
      JSONArray list = resRsp.getJSONArray("resList");
      // An empty or missing list hides the footer even when hasNextPage reported more pages.
      if ((list == null) || (list.size() == 0)) {
        this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
      }
      for (int i = 0; list != null && i < list.size(); i++)
      {
        JSONObject item = list.getJSONObject(i);
        HashMap<String, String> map = new HashMap<String, String>();
        for (String key : item.keySet()) {
          map.put(key, item.getString(key));
        }
        // The match ignores case, so a "dp" template also gives loadType port; other rows take the
        // loadType argument, or "frame" when it is absent.
        if ("DP".equalsIgnoreCase(this.owner.deviceTemplate)) {
          map.put("loadType", "port");
        } else {
          map.put("loadType", this.owner.arguments.getString("loadType", "frame"));
        }
        // Rows are appended, not replaced; only loadData's resetList clears earlier pages.
        this.owner.items.add(map);
      }
      this.owner.adapter.notifyDataSetChanged();
    }
  }
}
