/*
 * Turns the connector query response into form values: it takes the first connectorForJson record
 * and writes each of its fields into the ConnectorEditPage view field of the same name.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

import java.util.Iterator;

class ConnectorQueryCallback implements ResponseCallback {
    final ConnectorEditPage page;

    ConnectorQueryCallback(ConnectorEditPage page) {
        this.page = page;
    }

    @Override
    public void onComplete(String jsonComplete) {
        JSONObject jsonObject = JSON.parseObject(jsonComplete);
        JSONArray jsonArray = jsonObject.getJSONArray("connectorForJson");
        // A missing or empty array leaves the view unchanged. Only element 0 is used, and any
        // further records are ignored.
        if (jsonArray != null && jsonArray.size() > 0) {
            JSONObject param = jsonArray.getJSONObject(0);
            if (param != null) {
                Iterator i = param.keySet().iterator();
                // Walks every key of the record. A key with no matching view field is handed to
                // PageBuilder.setValueByName like any other.
                while (true) {
                    if (!i.hasNext()) {
                        break;
                    }
                    String key = (String) i.next();
                    // The raw value passes through StringUtil.asString before it is shown.
                    String value = StringUtil.asString(param.getString(key));
                    PageBuilder.setValueByName(page.viewController.getView(), key, value);
                }
            }
        }
    }
}
