package com.talrivex.res.manage.cover;

import android.widget.Toast;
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

  CoverListQueryCallback(CoverListFragment paramCoverListFragment)
  {
    this.owner = paramCoverListFragment;
  }

  @Override
  public void onComplete(String paramString)
  {
    JSONObject localJSONObject1 = JSONObject.parseObject(paramString);
    JSONObject localJSONObject2 = localJSONObject1.getJSONObject("resultInfo");
    String localObject1 = localJSONObject2.getString("resultKey");
    String localObject2 = localJSONObject2.getString("resultValue");  
    // Only "0" fills the list. resCover is read from the top level of the response.
    if ("0".equalsIgnoreCase((String)localObject1)) {
      JSONArray localObject3 = localJSONObject1.getJSONArray("resCover");
      // A missing or empty array still calls setItems, showing the list as currently held.
      if ((localObject3 != null) && (localObject3.size() > 0)) {
        for (int j = 0; j < localObject3.size(); j++)
        {
          JSONObject localJSONObject3 = localObject3.getJSONObject(j);
          Iterator localIterator = localJSONObject3.keySet().iterator();
          HashMap localHashMap = new HashMap();
          while (localIterator.hasNext()) {
            String localObject4 = (String)localIterator.next();
            localHashMap.put(localObject4, localJSONObject3.getString(localObject4));
          }
          // Appends to items, so callers clear it first: onActivityResult does, and it starts
          // empty at init.
          this.owner.items.add(localHashMap);
        }

      }

      this.owner.adapter17.setItems(this.owner.items);
    }
    else {
      // On failure the footer bar is hidden and resultValue is shown as a warning.
      this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
      Object localObject3 = AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.WARN, (String)localObject2);
      ((Toast)localObject3).show();
    }
  }
}
