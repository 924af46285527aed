package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class OnuInfoCallback implements ResponseCallback {
    final FttbAsgnPresenter host;

    OnuInfoCallback(FttbAsgnPresenter fttbAsgnPresenter) {
        host = fttbAsgnPresenter;
    }

    @Override
    public void onComplete(String response) {
        JSONObject jobj = JSONObject.parseObject(response);
        // An unparsable or null body leaves params and the page untouched.
        if(jobj != null) {
            JSONObject onuInfo = jobj.getJSONObject("onuInfo");
            if(onuInfo != null) {
                // Merges into params, so keys that are absent from this response keep their
                // earlier values.
                for(String key : onuInfo.keySet()) {
                    host.params.put(key, onuInfo.getString(key));
                }
            }
            // Runs even when onuInfo is missing, so the page shows whatever params already
            // holds.
            PageBuilder.fillFromStringMap(host.resView.getView(), host.params, -1);
        }
    }
}
