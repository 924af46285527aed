/*
 * Handles the queryCard reply for CardFragment. It clears the owner's pending flag, then shows
 * resultValue in an alert when resultInfo.resultKey is not "0". On success it copies every field
 * of the first CardRsp entry as a string into the owner's params and fills the view from them. A
 * missing or empty CardRsp leaves the view as it was.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

import java.util.HashMap;

class CardQueryCallback
  implements ResponseCallback
{
  final CardFragment owner;
  
  CardQueryCallback(CardFragment cardFragment)
  {
    this.owner = cardFragment;
  }
  
  @Override
  public void onComplete(String response)
  {
    this.owner.pending = false;
    JSONObject res = JSON.parseObject(response);
    JSONObject resultInfo = res.getJSONObject("resultInfo");
    String resultKey = resultInfo.getString("resultKey");
    String resultValue = resultInfo.getString("resultValue");
    // A null resultKey never equals "0", so it takes the alert path.
    if (!"0".equalsIgnoreCase(resultKey))
    {
      this.owner.cardView.showAlertDialog(resultValue);
    }
    else
    {
      JSONArray list = res.getJSONArray("CardRsp");
      if ((list != null) && (list.size() != 0))
      {
        // only the first card is shown
        JSONObject item = list.getJSONObject(0);
        new HashMap<String, String>();
        for (String key : item.keySet()) {
          // Entries overwrite existing params keys, and keys absent from this reply keep their
          // earlier values.
          this.owner.params.put(key, item.getString(key));
        }
        PageBuilder.fillFromStringMap(this.owner.viewController.getView(), this.owner.params, 0);
      }
    }
  }
}
