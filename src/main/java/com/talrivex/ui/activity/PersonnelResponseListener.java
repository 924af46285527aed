/*
 * Handles a staff query response for ConstructionPersonnelActivity. It checks the result code,
 * records pageCount and sets the list footer. It then appends each person from personnelList to
 * dataList as a map of staff_id and name, keyed by the activity's value and key node names. New
 * rows are added after those already shown, so a new search clears dataList before loading.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class PersonnelResponseListener implements ResponseCallback {
    final ConstructionPersonnelActivity activity;

    PersonnelResponseListener(final ConstructionPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final String responseStr) {

        final JSONObject root = JSONObject.parseObject(responseStr);

        final JSONObject resultInfo = root.getJSONObject("resultInfo");
        final String code = resultInfo.getString("resultCode");
        // A resultCode of "1", in any letter case, means nothing was found: the footer is hidden,
        // a toast is shown and dataList is left as it was.
        if ("1".equalsIgnoreCase(code)) {
            this.activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(this.activity, MsgType.INFO, "查询信息为空！").show();
            return;
        }

        // 获得总页数
        final JSONObject pageObj = root.getJSONObject("pageInfo");
        this.activity.pageCount = pageObj.getIntValue("pageCount");

        // This is the same test PersonnelLoadMoreCallback uses. With pageCount 30, pageNo 2 and
        // pageSize 20, 30 > 40 is false, so the footer is hidden.
        if (this.activity.pageCount > (this.activity.pageNo * this.activity.pageSize)) {
            this.activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
        } else {
            this.activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
        }

        final JSONArray resultList = root.getJSONArray("personnelList");

        // A missing or empty personnelList adds nothing, but the footer decision above still
        // stands.
        if ((resultList != null) && (resultList.size() > 0)) {
            for (int i = 0; i < resultList.size(); i++) {
                final JSONObject person = resultList.getJSONObject(i);
                final HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(this.activity.valueNodeName, person.getString("staff_id"));
                map.put(this.activity.keyNodeName, person.getString("name"));
                this.activity.dataList.add(map);
            }
        }

        // The adapter is notified even when no rows were added.
        this.activity.adapter.notifyDataSetChanged();
    }

}
