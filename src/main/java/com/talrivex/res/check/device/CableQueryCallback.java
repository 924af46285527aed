/*
 * Turns the cable-segment query response into a map launch: on success it gathers every returned
 * cableId and starts the activity registered for the "rms_res_arcgis" action with those IDs, the
 * response's seq and a fixed layer list. An error result key, an empty cable list or a failed
 * launch each end in an info toast on the owning presenter's activity.
 */
package com.talrivex.res.check.device;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

//光缆段信息查询结果回调
class CableQueryCallback implements ResponseCallback {
    /**
     * Supplies the activity used both for toasts and as the context that starts the map.
     */
    final ResCoverPresenter owner;

    CableQueryCallback(ResCoverPresenter resCoverPresenter) {
        this.owner = resCoverPresenter;
    }

    /* 光缆段信息查询结果回调数据处理 */
    @Override
    public void onComplete(String str) {
        //解析setviceResponse
        JSONObject setviceResponse = JSONObject.parseObject(str);
        //解析resultInfo
        JSONObject queryCable4MapRsp = setviceResponse.getJSONObject("queryCable4MapRsp");
        // Both queryCable4MapRsp and its nested resultInfo are dereferenced without null checks,
        // so the response must carry them.
        JSONObject resultInfo = queryCable4MapRsp.getJSONObject("resultInfo");
        //ResultKey
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        // Only a resultKey of "0" (case ignored) counts as success; any other value, including
        // null, shows resultValue as the toast text.
        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(owner.activity, MsgType.INFO, resultValue).show();
        } else {
            // seq is not checked here; it is passed on unchanged as the resLayer extra.
            String seq = queryCable4MapRsp.getString("seq");
            JSONArray cableInfo = queryCable4MapRsp.getJSONArray("cableInfo");
            if (cableInfo != null && cableInfo.size() > 0) {
                // One slot per entry, in array order; an entry lacking cableId leaves null in its
                // slot, because fastjson getString returns null for a missing key.
                String cableIds[] = new String[cableInfo.size()];
                for (int i = 0; i < cableInfo.size(); i++) {
                    cableIds[i] = cableInfo.getJSONObject(i).getString("cableId");
                }
                // An implicit action rather than a class, so whichever activity declares this
                // action receives the intent.
                Intent intent = new Intent("rms_res_arcgis");
                intent.putExtra("isShowInRes", true);
                // Any exception while filling or starting the intent is reported to the user as a
                // toast.
                try {
                    intent.putExtra("resIds", cableIds);
                    intent.putExtra("resLayer", seq);
                    intent.putExtra("showLayers", new int[]{1, 3, 4, 7, 8, 12, 13});

                    // If no activity handles the action, startActivity throws
                    // ActivityNotFoundException, which the catch below turns into the "地图打开失败!"
                    // toast.
                    owner.activity.startActivity(intent);
                } catch (Exception e) {
                    AlertDialog.makeToast(owner.activity, MsgType.INFO, "地图打开失败!").show();
                }
            } else {
                AlertDialog.makeToast(owner.activity, MsgType.INFO, "光缆段ID获取失败!").show();
            }
        }
    }
}
