/*
 * Turns the cover query reply for CoverListFragment into list rows. On resultKey "0", each object
 * of the top-level resCover array becomes a HashMap of its fields as strings, is appended to the
 * fragment's items, and the adapter is then given the list. Any other key hides the footer bar and
 * shows resultValue as a warning.
 */
package com.talrivex.res.manage.cover;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

class CoverListQueryCallback
  implements ResponseCallback
{
  final CoverListFragment owner;

  CoverListQueryCallback(CoverListFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String response)
  {
    // resultKey comes from resultInfo but the records come from the top level of the reply. A
    // missing resultKey gives null and takes the warning branch.
    JSONObject result = JSONObject.parseObject(response);
    JSONObject resultInfo = result.getJSONObject("resultInfo");
    String resultKey = resultInfo.getString("resultKey");
    String resultValue = resultInfo.getString("resultValue");  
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
          // Rows are appended, not replaced, so the caller must clear items before querying or
          // records repeat.
          this.owner.items.add(row);
        }

      }

      // This runs even when the array is empty or absent, so the adapter still receives the
      // current list.
      this.owner.deviceAdapter.setItems(this.owner.items);
    }
    else {
      this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
      AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.WARN, resultValue).show();
    }
  }
}
