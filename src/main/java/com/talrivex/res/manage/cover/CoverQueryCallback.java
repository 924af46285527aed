/*
 * Parses the cover query reply for DeviceCoverPage. On resultKey "0", every object in the
 * top-level resCover array is flattened into a HashMap of string values, appended to the page's
 * items, and the list is passed to the adapter. Otherwise the footer bar is hidden and resultValue
 * is shown as a warning.
 */
package com.talrivex.res.manage.cover;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

class CoverQueryCallback
  implements ResponseCallback
{
  final DeviceCoverPage owner;

  CoverQueryCallback(DeviceCoverPage owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String response)
  {
    JSONObject result = JSONObject.parseObject(response);
    JSONObject resultInfo = result.getJSONObject("resultInfo");
    String resultKey = resultInfo.getString("resultKey");
    String resultValue = resultInfo.getString("resultValue");
    // Only "0" counts as success. A null key, "1" or any other value goes to the warning branch.
    if ("0".equalsIgnoreCase(resultKey)) {
      JSONArray covers = result.getJSONArray("resCover");
      if ((covers != null) && (covers.size() > 0)) {
        for (int j = 0; j < covers.size(); j++)
        {
          JSONObject cover = covers.getJSONObject(j);
          Iterator keys = cover.keySet().iterator();
          HashMap row = new HashMap();
          while (keys.hasNext()) {
            String key = (String)keys.next();
            row.put(key, cover.getString(key));
          }
          // DeviceCoverPage.loadData clears items before each query, so these appends rebuild the
          // list rather than duplicate it.
          this.owner.items.add(row);
        }
      }
      // The adapter is refreshed even for an empty or missing array, so a cleared list is shown as
      // empty.
      this.owner.deviceAdapter.setItems(this.owner.items);
    }
    else {
      this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
      AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.WARN, resultValue).show();
    }
  }
}
