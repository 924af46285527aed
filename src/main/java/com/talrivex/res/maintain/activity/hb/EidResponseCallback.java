/*
 * Handles the reply to an EID detail query. When resultForJson.resultKey is "0", it appends each
 * eidDetailForJson entry to the activity's items as a name/id map, refreshes the adapter, and
 * compares pageInfo.pageSum with activity.pageNo to decide whether the list footer stays in the
 * reset state or is hidden. Any other result shows resultValue, or a fallback text, as a toast and
 * hides the footer.
 */
package com.talrivex.res.maintain.activity.hb;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class EidResponseCallback implements ResponseCallback {
    private final EidQueryDialogActivity activity;

    EidResponseCallback(EidQueryDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        JSONObject jsonData = JSONObject.parseObject(response);

        JSONObject resultJson = jsonData.getJSONObject("resultForJson");
        if (resultJson != null) {
            String resultKey = resultJson.getString("resultKey");
            // An empty or missing resultKey counts as failure. The "0" check ignores case.
            if (!StringUtil.isEmpty(resultKey) && resultKey.equalsIgnoreCase("0")) {
                // 成功时获得EID明细数组
                JSONArray acSet = jsonData.getJSONArray("eidDetailForJson");
                if (acSet != null) {
                    for (int i = 0; i < acSet.size(); i++) {
                        // 取出EID信息
                        JSONObject ac = acSet.getJSONObject(i);
                        HashMap<String, String> info = new HashMap<String, String>();
                        info.put("name", ac.getString("name"));
                        info.put("id", ac.getString("id"));
                        // Entries are appended, not replaced, so successive pages build up in the
                        // list.
                        activity.items.add(info);
                    }
                }
                // The list is refreshed even when eidDetailForJson is absent.
                activity.adapter.notifyDataSetChanged();
                Integer pageSum = jsonData.getJSONObject("pageInfo").getInteger("pageSum");
                // For example, with pageSum 3 and pageNo 1 the footer is reset for another load.
                // With pageNo 3, or with pageSum 0 (no pages), the footer is hidden.
                if (pageSum != 0 && activity.pageNo != pageSum) {
                    activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                } else {
                    activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                }
            } else {
                String resultValue = resultJson.getString("resultValue");
                Toast.makeText(activity, resultValue == null ? "返回参数异常" : resultValue,
                        Toast.LENGTH_SHORT).show();
                activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            }
        } else {
            // A reply without resultForJson is treated like a malformed response.
            Toast.makeText(activity, "返回参数异常", Toast.LENGTH_SHORT).show();
            activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
        }
    }
}
