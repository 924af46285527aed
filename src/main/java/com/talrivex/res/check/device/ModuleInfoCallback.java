/*
 * Turns the module query response into form values: it takes the first moduleInfo record and
 * writes each field into the ModuleEditFragment view field of the same name.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

import java.util.Iterator;

class ModuleInfoCallback implements ResponseCallback {
    final ModuleEditFragment page;

    ModuleInfoCallback(ModuleEditFragment page) {
        this.page = page;
    }

    @Override
    public void onComplete(String jsonComplete) {
        JSONObject jsonObject = JSON.parseObject(jsonComplete);
        JSONArray jsonArray = jsonObject.getJSONArray("moduleInfo");
        // A missing or empty array leaves the view unchanged. Only element 0 is used.
        if (jsonArray != null && jsonArray.size() > 0) {
            JSONObject para = jsonArray.getJSONObject(0);
            if (para != null) {
                Iterator i = para.keySet().iterator();
                // Walks every key of the record. Keys without a matching view field are still
                // passed to PageBuilder.setValueByName.
                while (true) {
                    if (!i.hasNext()) {
                        break;
                    }
                    String key = (String) i.next();
                    // Each value is converted with StringUtil.asString before it is written.
                    String value = StringUtil.asString(para.getString(key));
                    PageBuilder.setValueByName(page.viewController.getView(), key, value);
                }
            }
        }
    }
}
