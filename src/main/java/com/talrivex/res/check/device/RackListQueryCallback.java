/*
 * Appends one page of the rack list reply to the presenter. On success it records the page count
 * and sets the footer bar to offer another page or hides it. It then copies each RackRsp entry
 * into a string map tagged with loadType and notifies the adapter. Rows are appended and never
 * replaced; loadData clears the list before the first page.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;

class RackListQueryCallback
  implements ResponseCallback
{
  final RackListPresenter presenter;

  RackListQueryCallback(RackListPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onComplete(String response) {
    presenter.pendingLoad = false;

    JSONObject obj = JSON.parseObject(response);

    JSONObject res = obj.getJSONObject("resultInfo");
    String code = res.getString("resultKey");
    String msg = res.getString("resultValue");

    // On failure the footer is hidden and the message is shown, while rackList and the adapter
    // stay as they were.
    if (!"0".equalsIgnoreCase(code)) {
      presenter.view.setFooterBarState(FooterBarState.GONE_STATE);
      presenter.view.showAlertDialog(msg);
      return;
    }

    JSONObject pageInfo = obj.getJSONObject("pageInfo");
    // The reply's pageSum becomes the page count that hasNextPage checks to choose between
    // RESET_STATE and GONE_STATE.
    presenter.pageInfo.setPageCount(pageInfo.getIntValue("pageSum"));
    if (presenter.pageInfo.hasNextPage())
      presenter.view.setFooterBarState(FooterBarState.RESET_STATE);
    else {
      presenter.view.setFooterBarState(FooterBarState.GONE_STATE);
    }

    JSONArray rsps = obj.getJSONArray("RackRsp");
    // An empty page hides the footer even when pageSum suggested more pages.
    if ((rsps == null) || (rsps.size() == 0)) {
      presenter.view.setFooterBarState(FooterBarState.GONE_STATE);
    }

    for (int i = 0; rsps != null && i < rsps.size(); i++) {
      JSONObject rsp = rsps.getJSONObject(i);
      HashMap<String, String> item = new HashMap<>();
      for (String key : rsp.keySet()) {
        item.put(key, rsp.getString(key));
      }
      // Each row gets loadType from the arguments, with "frame" as the default when that argument
      // is absent.
      item.put("loadType", presenter.arguments.getString("loadType", "frame"));
      presenter.rackList.add(item);
    }

    presenter.adapter.notifyDataSetChanged();
  }
}
