/*
 * Handles the queryRangeRes reply for DeviceSearchPresenter. It appends each returned device to
 * the owner's items as a string map and refreshes the adapter. When no rows come back, it shows a
 * toast and hides the list footer.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class DeviceRangeCallback
  implements ResponseCallback
{
  final DeviceSearchPresenter owner;

  DeviceRangeCallback(DeviceSearchPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String content)
  {
    // detachView nulls the owner's activity, so a reply that arrives after detach is dropped here
    // before any toast or list update.
    if (this.owner.activity == null) {
      return;
    }
    JSONObject jsonObject = JSONObject.parseObject(content);

    JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
    JSONArray dataArray = jsonObject.getJSONArray("datas");
    if ((dataArray == null) || (dataArray.size() == 0)) {
      // resultKey "0" with no rows means paging has ended, so a fixed no-more-data toast is shown;
      // any other key shows the server's resultValue.
      if ("0".equalsIgnoreCase(resultInfo.getString("resultKey")))
        Toast.makeText(this.owner.activity, "没有更多的数据了", Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(this.owner.activity, resultInfo.getString("resultValue"), Toast.LENGTH_SHORT).show();
      this.owner.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
    } else {
      // Rows are appended rather than replacing, so each page adds to the ones before it; new
      // searches clear items before they send a request.
      for (int i = 0; i < dataArray.size(); i++) {
        HashMap<String, String> detailMap = new HashMap<String, String>();
        JSONObject jObject = dataArray.getJSONObject(i);
        Set<String> keys = jObject.keySet();
        Iterator<String> iterator = keys.iterator();
        String key = null;
        while (iterator.hasNext()) {
          key = iterator.next();
          detailMap.put(key, jObject.getString(key));
        }
        this.owner.items.add(detailMap);
      }
      this.owner.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
      this.owner.deviceAdapter.notifyDataSetChanged();
    }
  }
}
