/*
 * Parses a station query reply and adds its stations to the host's list. The "resultForJson" part,
 * when resultKey is "1", shows resultValue as an error toast. "pageInfoForJson" updates the host's
 * pageNo, pageSize and total count (selectedId) and sets the footer to hidden or reset. Each
 * "stationForJson" entry becomes a map added to stationList, after which the adapter is notified.
 * Stations are appended, so a new search relies on the caller clearing stationList first.
 */
package com.talrivex.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.R;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class StationQueryCompleteListener implements ResponseCallback {

    /**
     * 宿主Activity
     */
    private final BelongsStationActivity activity;

    StationQueryCompleteListener(BelongsStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        // A null result throws here, before any parsing.
        Log.e("result====", result.toString());
        JSONObject jsonObject = JSONObject.parseObject(result);
        // 判断是否成功
        JSONObject json = jsonObject.getJSONObject("resultForJson");
        // Empty defaults mean that a missing resultKey simply skips the error toast.
        String resultKey = "";
        String resultValue = "";
        if (json.containsKey("resultKey"))
            resultKey = json.getString("resultKey");

        if (json.containsKey("resultValue"))
            resultValue = json.getString("resultValue");

        // The error toast does not stop processing; page info and stations are still applied
        // afterwards.
        if ("1".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(this.activity.getApplicationContext(), AlertDialog.MsgType.ERROR, resultValue).show();
        }

        JSONObject pageInfo = jsonObject.getJSONObject("pageInfoForJson");
        if (pageInfo != null) {
            if (pageInfo.containsKey("pageNo")) {
                // Integer.valueOf throws NumberFormatException if the text is not numeric, so each
                // of these fields must hold digits.
                this.activity.pageNo = Integer.valueOf(pageInfo.getString("pageNo"));
            }
            if (pageInfo.containsKey("pageSize")) {
                this.activity.pageSize = Integer.valueOf(pageInfo.getString("pageSize"));
            }
            if (pageInfo.containsKey("rowCount")) {
                this.activity.selectedId = Integer.valueOf(pageInfo.getString("rowCount"));
            }

            // Example: rowCount 45, page 2 of size 20 gives 45 > 40, so the footer is reset to
            // allow more loading; on page 3, 45 <= 60 hides it.
            if (this.activity.selectedId <= this.activity.pageNo * this.activity.pageSize) {
                this.activity.stationListView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            } else {
                this.activity.stationListView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            }

            // A total of zero also shows the "no matching records" info toast.
            if (this.activity.selectedId == 0) {
                AlertDialog.makeToast(this.activity.getApplicationContext(), AlertDialog.MsgType.INFO, "没有对应的记录").show();
            }
        }

        // 获取营业厅列表
        JSONArray array = jsonObject.getJSONArray("stationForJson");
        // Returning here skips notifyDataSetChanged, so an empty page leaves the visible list
        // unchanged.
        if (array == null || array.size() < 1) {
            // 没有数据时就不用再跑下面的方法了
            return;
        }
        // jsonArray有几个元素就有几个JSONObject对象
        int size = array.size();
        // 动态的创建存储数据的对象
        for (int i = 0; i < size; i++) {
            // 获取对应的JSONObject对象
            JSONObject underData = array.getJSONObject(i);
            // 以map的形式在适配器中进行条目的刷新
            Map<String, Object> map = new HashMap<String, Object>();
            // A key missing from the server entry is left out of the map rather than stored as an
            // empty string.
            if (underData.containsKey("name"))
                map.put("station_name", underData.getString("name"));
            if (underData.containsKey("id"))
                map.put("id", underData.getString("id"));
            if (underData.containsKey("code"))
                map.put("code", underData.getString("code"));

            // The raw server object is kept with the row, so its other fields stay available
            // beyond the three copied keys.
            map.put("jsonInfo", underData);
            map.put("select_ck", R.drawable.checkbox_normal);
            map.put("detail", R.drawable.new_mos_detail);
            // Rows are appended after those already loaded, which is how later pages extend the
            // list.
            this.activity.stationList.add(map);
        }
        // 动态的通知更改列表的长度
        this.activity.stationAdapter.notifyDataSetChanged();
    }
}
