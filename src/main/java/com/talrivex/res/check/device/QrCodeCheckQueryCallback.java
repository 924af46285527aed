/*
 * Turns a QR code check query response into rows for QrCodeCheckPresenter and updates its items,
 * paging counts, adapter and footer bar. resetFlag is the loadMoreBool value passed to
 * queryQrCodeCheck, and it decides whether earlier rows are dropped before the new ones are added.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class QrCodeCheckQueryCallback implements ResponseCallback {
    final QrCodeCheckPresenter owner;
    final boolean resetFlag;

    QrCodeCheckQueryCallback(QrCodeCheckPresenter owner, boolean resetFlag) {
        this.owner = owner;
        this.resetFlag = resetFlag;
    }

    @Override
    public void onComplete(String resultMsg) {
        // Cleared again on arrival, so rows from a reset query are never appended to older ones.
        if (this.resetFlag) {
            this.owner.items.clear();
        }

        JSONObject response = JSON.parseObject(resultMsg);
        JSONArray jSONArray = response.getJSONArray("QRCodeCheckRsp");
        if (jSONArray != null && jSONArray.size() >= 1) {
            for (int jsonArrayIndex = 0; jsonArrayIndex < jSONArray.size(); ++jsonArrayIndex) {
                HashMap item = new HashMap();
                // resSpecName from the page arguments is put first, so a record field with the
                // same key replaces it.
                item.put("resSpecName", this.owner.arguments.getString("resSpecName", ""));
                JSONObject record = jSONArray.getJSONObject(jsonArrayIndex);
                for (String key : record.keySet()) {
                    // Every value is stored as a String, which showDeviceDetail relies on when it
                    // copies rows into intent extras.
                    item.put(key, record.getString(key));
                }

                this.owner.items.add(item);
            }

            JSONObject jSONObject = response.getJSONObject("pageInfo");
            // The row and page totals set here decide hasNextPage below, which chooses between
            // RESET_STATE and GONE_STATE for the footer.
            this.owner.pageInfo.setCount(ValueConverter.toInt(jSONObject.getString("rowCount")));
            this.owner.pageInfo.setPageCount(ValueConverter.toInt(jSONObject.getString("pageSum")));

            JSONObject resultInfo = response.getJSONObject("resultInfo");
            String resultKey = resultInfo.getString("resultKey");
            String resultValue = resultInfo.getString("resultValue");
            // A resultKey other than "0" hides the footer and shows resultValue, and the rows
            // added above stay in items.
            if ("0".equalsIgnoreCase(resultKey)) {
                this.owner.adapter.notifyDataSetChanged();
                if (this.owner.pageInfo.hasNextPage()) {
                    this.owner.view.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                } else {
                    this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                }
            } else {
                this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.INFO, resultValue).show();
            }
        } else {
            // A missing or empty array clears the list and paging only when this query was a reset.
            this.owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
            if (this.resetFlag) {
                this.owner.items.clear();
                this.owner.pageInfo.reset();
            }
            this.owner.adapter.notifyDataSetChanged();
        }

    }
}
