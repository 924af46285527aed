/*
 * Response handler for a print check on the batch of items held with its PrintQueryPage owner. A
 * non-"0" resultKey prints the batch straight away; otherwise it names the resources already
 * printed and asks before printing again.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.MessageDialog;

import java.util.List;

// 查询数据回调
class ListScrollListener implements ResponseCallback {
    final List items;
    final PrintQueryPage owner;

    ListScrollListener(PrintQueryPage owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onComplete(String response) {
        JSONObject result = JSONObject.parseObject(response);
        if(!"0".equalsIgnoreCase(result.getJSONObject("resultForJson").getString("resultKey"))) {
            this.owner.printBatch(this.items);
        } else {
            JSONArray codes = result.getJSONArray("QRCodeForJson");
            StringBuffer printed = new StringBuffer();

            // Only entries with printNum above zero are listed, joined by "、". For resources A, B,
            // C with printNum 1, 0, 2 the text is "A、C".
            for(int i = 0; codes != null && i < codes.size(); ++i) {
                JSONObject code = codes.getJSONObject(i);
                if(code.getIntValue("printNum") > 0) {
                    String resName = StringUtil.nullToEmpty(code.getString("resName"));
                    if(printed.length() >= 1) {
                        resName = "、" + resName;
                    }

                    printed.append(resName);
                }
            }

            // If nothing has been printed the batch prints without asking. Otherwise the dialog
            // built here is also handed to the click listener so it can dismiss it after printing.
            if(printed.length() > 0) {
                StringBuffer message = printed.append("已经打印，是否重复打印");
                MessageDialog dialog = new MessageDialog(this.owner.context);
                this.owner.showConfirmDialog(message.toString(), new ListItemClickListener(this, dialog), dialog);
            } else {
                this.owner.printBatch(this.items);
            }

        }
    }
}
