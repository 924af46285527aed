/*
 * Parses one page of named search results for the search dialog, using the same layout as the
 * model variant but taking the display text from each entry's "name" field. Failures with
 * resp_code "1" show resp_desc, and successful pages are appended to dataList, update totalCount
 * and pageNo from page_info, and refresh the adapter.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class SVOQueryDialogResponseListener implements ResponseCallback {

    final SVOQueryDialogActivity activity;

    SVOQueryDialogResponseListener(SVOQueryDialogActivity svoquerydialogactivity) {

        activity =svoquerydialogactivity;
    }

	@Override
	public void onComplete(String response) {

        JSONObject data = JSONObject.parseObject(response);
        // A response that does not parse to an object is ignored without a message.
        if (data == null) {

        	return;
        }
        // Defaulting to "1" makes a response without result_info show an empty warning instead of
        // being parsed.
        String respCode = "1";
        String respDesc = "";
        JSONObject resultInfo = data.getJSONObject("result_info");
        if (resultInfo != null) {
            respCode = resultInfo.getString("resp_code");
            respDesc = resultInfo.getString("resp_desc");
        }

        // Any code other than "1", even a missing resp_code, is handled as success.
        if ("1".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,respDesc).show();
        } else {
            /**
             * 解析返回字符串
             */
            JSONArray rdata = data.getJSONArray("result_data");
            // No rows means nothing to append, so the footer and adapter are left as they were.
            if (rdata == null || rdata.size() == 0 ) {
                return;
            }
            int rdataSize = rdata.size() ;
            JSONObject jsonObject = null ;
            // 解析搜索结果信息
            for (int i = 0; i < rdataSize; i++) {
                jsonObject = rdata.getJSONObject(i);
                HashMap oneRecordingMap = new HashMap();
                // Every record becomes a map with just "name" and "id", the two keys the rest of
                // the dialog reads.
                oneRecordingMap.put("name", jsonObject.getString("name"));
                oneRecordingMap.put("id", jsonObject.getString("id"));
                activity.dataList.add(oneRecordingMap); // 将每一条记录保存到集合中
            }
            // 获取分页信息
            JSONObject pageInfo = data.getJSONObject("page_info");
            if (pageInfo != null) {
                // Missing count or page_no keys are read as 0 by getIntValue.
                activity.totalCount = pageInfo.getIntValue("count");
                activity.pageNo = pageInfo.getIntValue("page_no");
            }
			/*判断总数量是数据加载按钮状态*/
            if (activity.totalCount > activity.pageNo * activity.pageSize ) {
                // 重置加载按钮
                activity.resultList.setFooterBarState(FooterBarState.RESET_STATE);
            }
            // The refresh is skipped while the accumulated list is still empty.
            if (activity.dataList.size() > 0) {
                activity.resultAdapter.notifyDataSetInvalidated();
                activity.resultAdapter.notifyDataSetChanged();
            }
        }

	}

}
