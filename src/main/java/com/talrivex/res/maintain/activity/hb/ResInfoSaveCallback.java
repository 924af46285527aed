/*
 * Handles the reply to the fragment's save request. It reads respCode and respDesc from
 * resultInfo4ResMaintain and, unless respCode is "0", shows respDesc or a fallback text as a
 * toast. A successful save shows nothing.
 */
package com.talrivex.res.maintain.activity.hb;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ResInfoSaveCallback implements ResponseCallback {
    private final ResInfoFragment fragment;

    ResInfoSaveCallback(ResInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String res) {
        JSONObject data = JSONObject.parseObject(res);
        JSONObject resultObj = data
                .getJSONObject("resultInfo4ResMaintain");
        String respCode = resultObj.getString("respCode");
        String respDesc = resultObj.getString("respDesc");
        // A missing respCode counts as failure, because "0".equalsIgnoreCase(null) is false.
        if (!"0".equalsIgnoreCase(respCode)) {
            Toast.makeText(fragment.getActivity(), respDesc == null ? "保存失败" : respDesc,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
