/*
 * Parses one page of the room query for RoomDeviceListPresenter. A result key of "1" raises an
 * error toast, but processing continues. The reply's paging figures decide whether the list footer
 * is shown, and each room record becomes a string map appended to the presenter's items before the
 * adapter is refreshed. Room rows are tagged with resSpecId "101003" and keep "id", which
 * openDeviceDetail reads.
 */
package com.talrivex.res.check.device;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class RoomQueryCallback implements ResponseCallback {
    final RoomDeviceListPresenter owner;

    RoomQueryCallback(RoomDeviceListPresenter roomListActivity) {
        this.owner = roomListActivity;
    }

    @Override
    public void onComplete(String str) {
        // Logs the whole raw response at error level.
        Log.e("result====", str.toString());
        JSONObject json = JSONObject.parseObject(str);
        // resultForJson must be present; when either key is missing, that value stays "".
        JSONObject resultForJson = json.getJSONObject("resultForJson");
        String resultKey = "";
        String resultValue = "";
        if (resultForJson.containsKey("resultKey")) {
            resultKey = resultForJson.getString("resultKey");
        }
        if (resultForJson.containsKey("resultValue")) {
            resultValue = resultForJson.getString("resultValue");
        }
        // Only "1" shows the error toast; there is no return, so any paging and rows in the same
        // reply are still applied.
        if ("1".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(owner.activity, MsgType.ERROR, resultValue).show();
        }

        JSONObject pageJason = json.getJSONObject("pageInfoForJson");
        if (pageJason != null) {
            // The presenter's current paging values are the defaults, and fields present in the
            // reply override them.
            int pageNo = owner.pageInfo.getPageNo();
            int pageSize = owner.pageInfo.getPageSize();
            int rowCount = owner.pageInfo.getCount();
            // Each value is read as a string and parsed, so a non-numeric value throws
            // NumberFormatException.
            if (pageJason.containsKey("pageNo")) pageNo = Integer.valueOf(pageJason.getString("pageNo"));
            if (pageJason.containsKey("pageSize")) pageSize = Integer.valueOf(pageJason.getString("pageSize"));
            if (pageJason.containsKey("rowCount")) rowCount = Integer.valueOf(pageJason.getString("rowCount"));
            // Example: pageNo 2 and pageSize 10 cover 20 rows, so a rowCount of 20 hides the
            // footer and a rowCount of 25 shows it.
            if (rowCount <= pageNo * pageSize) {
                owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
            } else {
                owner.listView.setFooterBarState(FooterBarState.RESET_STATE);
            }
            if (rowCount == 0) {
                AlertDialog.makeToast(owner.activity, MsgType.INFO, "没有对应的记录").show();
            }
        }
        JSONArray deviceinfos = json.getJSONArray("roomForJson");
        // A missing or empty array returns before the adapter is notified.
        if (deviceinfos == null || deviceinfos.size() < 1) {
            return;
        }
        JSONObject item;
        for (int i = 0; i < deviceinfos.size(); i++) {
            item = deviceinfos.getJSONObject(i);
            Object fieldName;
            Iterator<?> fieldNames;
            HashMap<String, String> map = new HashMap<String, String>();

            // name is stored under the key device_name, while id and stationCode keep their own
            // names.
            if (item.containsKey("name")) {
                map.put("device_name", item.getString("name"));
            }
            if (item.containsKey("id")) {
                map.put("id", item.getString("id"));
            }
            if (item.containsKey("stationCode")) {
                map.put("stationCode", item.getString("stationCode"));
            }
            map.put("resSpecId", "101003");
            fieldNames = (item.keySet()).iterator();
            while (fieldNames.hasNext()) {
                fieldName = fieldNames.next();
                // Lower-cased copies of every field are added as well. "stationCode" therefore
                // appears twice, as "stationCode" and "stationcode", and a server field named
                // resSpecId lands as "resspecid" without replacing "101003".
                map.put(((String) fieldName).toLowerCase(), item.getString((String) fieldName));
            }
            owner.items.add(map);
        }
        // subDeviceAdapter must already be set; it is not null-checked.
        owner.subDeviceAdapter.notifyDataSetChanged();
    }

}
