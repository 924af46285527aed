/*
 * Handles the order-query response for MosInterfaceActivity. When resp_code is "0", it takes the
 * first record of query_so_info_by_so_nbr and copies its lowercase fields onto the intent given at
 * construction under camel-case extra names. It then starts that intent and finishes the activity.
 * Otherwise it shows the server's resp_desc, or a fixed message when no record came back.
 */
package com.talrivex.app.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class MosSoInfoResponseHandler implements ResponseCallback {

    final MosInterfaceActivity activity;
    final Intent intent;

    MosSoInfoResponseHandler(MosInterfaceActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onComplete(String data) {
        JSONObject json = JSONObject.parseObject(data);
        JSONObject resultInfoJson = json.getJSONObject("result_info");
        // Any resp_code other than "0", including a missing one, is shown as an error and nothing
        // is started.
        if (!"0".equalsIgnoreCase(resultInfoJson.getString("resp_code"))) {
            activity.showError(resultInfoJson.getString("resp_desc"));
        } else {
            JSONArray arr = json.getJSONArray("query_so_info_by_so_nbr");
            // A null or empty array counts as an empty result; when several records return, only
            // the first is used.
            if (arr != null && arr.size() != 0) {
                JSONObject obj = arr.getJSONObject(0);
                intent.putExtra("workItemType", obj.getString("workitemtype"));
                intent.putExtra("atomRsId", obj.getString("atomrsid"));
                // addrname is copied twice, under both address and addrName.
                intent.putExtra("address", obj.getString("addrname"));
                intent.putExtra("addrId", obj.getString("addrid"));
                intent.putExtra("addrName", obj.getString("addrname"));
                intent.putExtra("soNbr", obj.getString("sonbr"));
                intent.putExtra("bookTime", obj.getString("booktime"));
                intent.putExtra("servId", obj.getString("servid"));
                intent.putExtra("workItemId", obj.getString("workitemid"));
                intent.putExtra("infoRemark", obj.getString("remarks"));
                intent.putExtra("rate", obj.getString("rate"));
                intent.putExtra("rateValue", obj.getString("ratevalue"));
                // The activity finishes only after the filled intent has been started.
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.showError("订单信息查询结果为空！");
            }
        }
    }
}
