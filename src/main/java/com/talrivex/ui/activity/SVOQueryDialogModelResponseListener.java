/*
 * Parses one page of device-model search results for the search dialog. It reads result_info for a
 * status, shows resp_desc when the code is "1", otherwise maps each result_data entry's "model"
 * and "id" into a row, updates paging from page_info and refreshes the adapter. Rows are appended
 * to the activity's dataList across pages.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class SVOQueryDialogModelResponseListener implements ResponseCallback {

    final SVOQueryDialogActivity activity;

     SVOQueryDialogModelResponseListener(SVOQueryDialogActivity svoquerydialogactivity)

     {
         activity=svoquerydialogactivity;

     }


    @Override
    public void onComplete(String response) {
        JSONObject data = JSONObject.parseObject(response);
        // An unparseable or empty response is dropped silently.
        if (data == null) {
            return;
        }
        // The code defaults to "1", so a response without result_info is treated as a failure and
        // shows an empty warning.
        String respCode = "1";
        String respDesc = "";
        JSONObject resultInfo = data.getJSONObject("result_info");
        if (resultInfo != null) {
            respCode = resultInfo.getString("resp_code");
            respDesc = resultInfo.getString("resp_desc");
        }
        // Only "1" counts as failure; any other value, including a missing resp_code, goes on to
        // parse the results.
        if ("1".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,respDesc).show();
        } else {
			/*
			* 解析返回字符串
			*/
            JSONArray rdata = data.getJSONArray("result_data");
            // An empty result page leaves the list and footer as they were.
            if (rdata == null || rdata.size() == 0) {
                return;
            }
            int rdataSize = rdata.size();
            JSONObject jsonObject = null;
            // 解析搜索结果信息
            for (int i = 0; i < rdataSize; i++) {
                jsonObject = rdata.getJSONObject(i);
                HashMap oneRecordingMap = new HashMap();
                // The model field is stored under "name" so the shared adapter and item click code
                // can display and return it like any other row.
                oneRecordingMap.put("name", jsonObject.getString("model"));
                oneRecordingMap.put("id", jsonObject.getString("id"));
                activity.dataList.add(oneRecordingMap); // 将每一条记录保存到集合中
            }
            // 获取分页信息
            JSONObject pageInfo = data.getJSONObject("page_info");

            if (pageInfo != null) {
                // getIntValue yields 0 for a missing key, which would reset totalCount or pageNo
                // to 0.
                activity.totalCount = pageInfo.getIntValue("count");
                activity.pageNo = pageInfo.getIntValue("page_no");
            }
            // For example, count 45 with page_no 2 and pageSize 20 gives 45 > 40, so the footer is
            // reset for another load; otherwise its state is left unchanged here.
            if (activity.totalCount > activity.pageNo * activity.pageSize) {
                // 重置加载按钮
                activity.resultList.setFooterBarState(FooterBarState.RESET_STATE);
            }
            if (activity.dataList.size() > 0) {
                // The adapter is invalidated and then notified so the list redraws with the
                // appended rows.
                activity.resultAdapter.notifyDataSetInvalidated();
                activity.resultAdapter.notifyDataSetChanged();
            }
        }

    }

}
