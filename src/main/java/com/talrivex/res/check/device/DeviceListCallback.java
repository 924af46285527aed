/*
 * Turns one page of the device-list response into list rows. It clears the presenter's pending
 * flag and checks DrillRes2DeviceRsp.resultInfo. On success it updates paging and the footer,
 * appends each returned record to the shared items list and refreshes the adapter.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

class DeviceListCallback implements ResponseCallback {
    final ShelfListPresenter presenter;

    DeviceListCallback(ShelfListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        // Cleared before parsing, so pending is already false even when the response turns out to
        // be an error.
        presenter.pending = false;

        JSONObject rst = JSON.parseObject(result);
        JSONObject drillRes2DeviceRsp = rst.getJSONObject("DrillRes2DeviceRsp");
        JSONObject resultInfo = drillRes2DeviceRsp.getJSONObject("resultInfo");

        // This response spells the keys ResultKey and ResultValue with capitals, unlike the
        // lowercase resultKey read by the shelf callbacks.
        String resultKey = resultInfo.getString("ResultKey");
        String resultValue = resultInfo.getString("ResultValue");


        if (!"0".equalsIgnoreCase(resultKey)) {
            presenter.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            presenter.view.showAlertDialog(resultValue);
        } else {
            JSONObject pageInfo = drillRes2DeviceRsp.getJSONObject("pageInfo");
            presenter.paging.setPageCount(pageInfo.getIntValue("pageSum"));

            if (presenter.paging.hasNextPage()) {
                presenter.view.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            } else {
                presenter.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            }
            JSONArray resList = drillRes2DeviceRsp.getJSONArray("resList");

            // A missing or empty list hides the footer even when the page count just set says more
            // pages exist, overriding the state chosen above.
            if (null == resList
                    || resList.isEmpty()) {
                presenter.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            }

            // Rows are appended, not replaced, so successive pages accumulate until loadData calls
            // resetList.
            for (int i = 0; null != resList && i < resList.size(); i++) {
                JSONObject jo = resList.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                for (String key : jo.keySet()) {
                    map.put(key, jo.getString(key));
                }

                // fastjson getString turns each value into text, so a record {"id":5} becomes
                // {"id":"5","loadType":"frame"} when the arguments carry no loadType.
                map.put("loadType", presenter.arguments.getString("loadType", "frame"));
                presenter.items.add(map);
            }

            presenter.adapter.notifyDataSetChanged();
        }
    }
}
