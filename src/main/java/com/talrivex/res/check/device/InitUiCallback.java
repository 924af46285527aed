/*
 * Fills the batch-add form from the initModuleAddUI reply. Each key of initModuleAddUIRsp is
 * written, after StringUtil.safeString, to the view field with the same name. A missing
 * initModuleAddUIRsp leaves the form untouched.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

import java.util.Set;

class InitUiCallback implements ResponseCallback {
    final ModuleAddBatchPage page;

    InitUiCallback(ModuleAddBatchPage page) {
        this.page = page;
    }

    @Override
    public void onComplete(String response) {

        JSONObject data = JSON.parseObject(response).getJSONObject("initModuleAddUIRsp");
        String name = "";
        String val = "";
        if (data != null) {
            Set<String> keys = data.keySet();
            for (String key : keys) {
                name = key;
                val = StringUtil.safeString(data.getString(name));
                // panelNumType is also stored on the page for SideClickListener, then still
                // written to the form.
                if ("panelNumType".equalsIgnoreCase(key)) {
                    page.panelNumType = val;
                } else if ("maxSeq".equalsIgnoreCase(name)) {
                    // The server's maxSeq fills the connectorStartNo field instead of a field
                    // named maxSeq.
                    name = "connectorStartNo";
                } else if ("rowNoEnd".equalsIgnoreCase(name)) {
                    // 这几种规格不回填终止行数
                    if ("201201".equalsIgnoreCase(page.resSpecId) || "201103".equalsIgnoreCase(page.resSpecId)
                            || "201204".equalsIgnoreCase(page.resSpecId)) {
                        // For the three listed resSpecIds, rowNoEnd is skipped, so the form keeps
                        // its current end row.
                        continue;
                    }
                }

                PageBuilder.setValueByName(page.viewController.getView(), name, val);
            }
        }

    }
}
