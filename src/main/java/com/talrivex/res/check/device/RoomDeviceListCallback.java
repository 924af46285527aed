/*
 * Handles the device-list reply for RoomDeviceListPresenter. Each deviceInfo object becomes a
 * string map appended to the owner's items, page_info is copied into pageInfo, and
 * subDeviceAdapter is refreshed. In each branch the list footer ends in GONE_STATE, and a non-"0"
 * resp_code or an empty list also shows a toast.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fills the room's device list from a single response of up to 1000 rows.
 */
class RoomDeviceListCallback implements ResponseCallback {
    final RoomDeviceListPresenter owner;

    RoomDeviceListCallback(RoomDeviceListPresenter resCheckTaskListActivity) {
        this.owner = resCheckTaskListActivity;
    }

    @Override
    public void onComplete(String str) {
        JSONObject response = JSON.parseObject(str);
        JSONArray deviceinfos = response.getJSONArray("deviceInfo");
        // Rows are appended before result_info is read. The adapter is notified whatever
        // resp_code is returned.
        if (deviceinfos != null && deviceinfos.size() >= 1) {
            Iterator<?> fieldNames;
            // n is read once, and the loop walks rows 0 to n-1 in reply order, so items keep the
            // server's order.
            int i, n = deviceinfos.size();
            for (i = 0; i < n; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                JSONObject e = deviceinfos.getJSONObject(i);
                fieldNames = e.keySet().iterator();
                while (fieldNames.hasNext()) {
                    Object fieldName = fieldNames.next();
                    // Values go through getString, so a nested object or array is stored as its
                    // JSON text and a null value stays null.
                    map.put((String) fieldName, e.getString((String) fieldName));
                }
                owner.items.add(map);
            }
            // page_info and result_info are read only when rows exist, and neither is
            // null-checked.
            JSONObject pageObj = response.getJSONObject("page_info");
            // ValueConverter turns each page field into an int. pageNo is taken from the reply
            // rather than advanced locally.
            owner.pageInfo.setPageNo(ValueConverter.toInt(pageObj.getString("page_no")));
            owner.pageInfo.setCount(ValueConverter.toInt(pageObj.getString("count")));
            owner.pageInfo.setPageCount(ValueConverter.toInt(pageObj.getString("page_count")));
            JSONObject resultInfo = response.getJSONObject("result_info");
            String resp_code = resultInfo.getString("resp_code");
            String resp_desc = resultInfo.getString("resp_desc");
            if ("0".equalsIgnoreCase(resp_code)) {
                owner.subDeviceAdapter.notifyDataSetChanged();
                // The footer is hidden in every branch, since one request returns the whole list.
                owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
            } else {
                owner.subDeviceAdapter.notifyDataSetChanged();
                owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
                // On a non-"0" code the rows added above stay in items and are shown, and
                // resp_desc is toasted after the refresh.
                AlertDialog.makeToast(owner.activity, MsgType.INFO, resp_desc).show();
            }

        } else {
            // Nothing is appended in this branch, so items keep whatever they held before this
            // reply.
            owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(owner.activity, MsgType.INFO, "查询信息为空！").show();
        }
    }
}
