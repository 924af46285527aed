/*
 * Turns the port-list reply requested by PullWirePresenter.loadData into rows of the presenter's
 * items. It then publishes the online-user count to the view and refreshes the adapter.
 */
package com.talrivex.res.maintain.callback.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class OnlineUsersCallback implements ResponseCallback {

    final PullWirePresenter presenter;

    OnlineUsersCallback(PullWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String response) {
        JSONObject object = JSONObject.parseObject(response);
        //请求结果信息
        JSONObject mResultInfo = object.getJSONObject("result_info");
        // A resp_code other than "0" raises an alert but does not stop processing, so result_data
        // is still read below.
        if (!"0".equalsIgnoreCase(mResultInfo.getString("resp_code"))) {
            presenter.view.showAlertDialog(mResultInfo.getString("resp_desc"));
        }
        //请求结果数据
        JSONArray resultDatas = object.getJSONArray("result_data");
        // Missing or empty data only shows a toast and returns, leaving items and ontNum
        // untouched.
        if (resultDatas == null || resultDatas.size() == 0) {
            Toast.makeText(presenter.context, "在线用户列表查询信息为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        int tempNum = 0;
        for (int i = 0, len = resultDatas.size(); i < len; i++) {
            // Each row copies every JSON field as a string and gets empty STATE and STATUS_NAME
            // entries. Rows are appended to items, so a caller that reloads must clear items
            // first.
            HashMap<String, String> item = new HashMap<String, String>();
            JSONObject jsonObject = resultDatas.getJSONObject(i);
            for (String key : jsonObject.keySet()) {
                item.put(key, jsonObject.getString(key));
            }

            // 逻辑id、串码、SN任一不为空即计数
            if (!(StringUtil.isEmpty(jsonObject.get("logicalid"))
                    && StringUtil.isEmpty(jsonObject.get("series_code"))
                    && StringUtil.isEmpty(jsonObject.get("sn")))) {
                tempNum++;
            }
            item.put("STATE", "");
            item.put("STATUS_NAME", "");
            presenter.items.add(item);
        }
        // Only HB_YX keeps this count of rows that carry at least one identifier; every other
        // province replaces it with the total row count. Example: 3 rows, one with logicalid,
        // series_code and sn all empty, give "2" for HB_YX and "3" elsewhere.
        presenter.ontNum = tempNum + "";
        // 在线用户数置为拨线时在线用户总数
        if (resultDatas != null && !"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            presenter.ontNum = resultDatas.size() + "";
        }
        presenter.view.setOntNum(presenter.ontNum);
        presenter.adapter.notifyDataSetChanged();
    }
}
