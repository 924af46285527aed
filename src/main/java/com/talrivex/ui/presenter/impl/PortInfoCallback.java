/*
 * Applies one page of the port query reply to PortInfoPresenter's state. It reads an error code
 * and description from result_info, copies page_no, page_count and count from page_info into the
 * presenter and its PageInfo, and sets the list footer from hasNextPage. It then appends each
 * result_data record to the presenter's items as a string map and notifies the adapter. Records
 * are added, not replaced, so pages accumulate until setPortName clears items.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class PortInfoCallback
        implements ResponseCallback {
    final PortInfoPresenter presenter;

    PortInfoCallback(PortInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String res) {
        JSONObject resNote = JSONObject.parseObject(res);
        JSONObject resultInfo = resNote.getJSONObject("result_info");
        JSONObject pageInfoObj = null;
        JSONArray resultData = null;
        JSONObject obj = null;
        String respCode = "";
        String respDesc = "";
        if (resultInfo.containsKey("resp_code")) {
            respCode = resultInfo.getString("resp_code");
        }
        if (resultInfo.containsKey("resp_desc")) {
            respDesc = resultInfo.getString("resp_desc");
        }

        // Only resp_code "1" shows the error toast. Processing continues afterwards, so paging
        // fields and any returned rows are still applied.
        if ("1".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(presenter.context, AlertDialog.MsgType.ERROR, respDesc).show();
        }
        pageInfoObj = resNote.getJSONObject("page_info");
        if (pageInfoObj.containsKey("page_no")) {
            presenter.pageNo = Integer.valueOf(pageInfoObj.getString("page_no"));
        }

        if (pageInfoObj.containsKey("page_count")) {
            // page_count is stored both as pageSize and as the PageInfo page count, and
            // hasNextPage is checked only after these updates.
            presenter.pageSize = Integer.valueOf(pageInfoObj.getString("page_count"));
            presenter.pageInfo.setPageCount(presenter.pageSize);
        }

        if (pageInfoObj.containsKey("count")) {
            presenter.totalCount = Integer.valueOf(pageInfoObj.getString("count"));
        }
        // The footer is set to RESET_STATE while PageInfo reports a further page, and to
        // GONE_STATE otherwise.
        if (presenter.pageInfo.hasNextPage()) {
            presenter.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
        } else {
            presenter.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
        }
        resultData = resNote.getJSONArray("result_data");
        // A missing or empty result_data leaves items unchanged and skips the adapter
        // notification.
        if ((resultData != null) && (resultData.size() >= 1)) {
            for (int i = 0; i < resultData.size(); i++) {
                obj = resultData.getJSONObject(i);
                HashMap<String, String> record = new HashMap<String, String>();
                for (String key : obj.keySet()) {
                    // Each value is stored in its string form through getString, so items and
                    // returnSelection see only strings.
                    record.put(key, obj.getString(key));
                    if ("vlanid".equals(key)) {
                        StringUtil.valueOf(obj.get(key));
                    }
                    if ("smallvlan".equalsIgnoreCase(key)) {
                        StringUtil.valueOf(obj.get(key));
                    }
                }
                presenter.items.add(record);
            }
            presenter.svoAdapter.notifyDataSetChanged();
        }

    }
}
