/*
 * Applies the product-info response to the fragment. First, every top-level key is written into
 * the view of the same name. Then IPTV, hidden-splitter and address state is read, and the
 * follow-up query is chosen by work item type. For type 505 one IPTV row is built per soProdList
 * entry. Last, the result key decides between an error toast and the IPTV section's visibility;
 * prodName and prodId are reused along the way for the address name and for the result key and
 * value.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

class ProdInfoCallback implements ResponseCallback {
    final ResConfirmSXFragment fragment;

    ProdInfoCallback(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        JSONObject json = JSONObject.parseObject(response);
        // Every top-level key is pushed to the view named after it, so a new server field only
        // needs a view with a matching name.
        Iterator i = json.keySet().iterator();

        String prodName;
        while (i.hasNext()) {
            prodName = (String) i.next();
            PageBuilder.setValueByName(fragment.mRootView, prodName, json.getString(prodName));
        }

        if (json.containsKey("hasIPTV")) {
            fragment.hasIPTV = json.getString("hasIPTV");
            // A hasIPTV of "Y" shows the yes label and any other value shows no. The raw value is
            // kept as the spinner key, and prodViewVisibility runs after the change.
            fragment.mSpvHasIPTV.setValue("Y".equalsIgnoreCase(fragment.hasIPTV) ? "是" : "否", fragment.hasIPTV);
            fragment.prodViewVisibility();
        }

        JSONArray jsonArray;
        JSONObject jsonObj;
        String prodId;
        int i2;
        HashMap<String, Object> tempMap;
        // Only work item type 505 reads isHiddenSplitter and soProdList. When the flag is "Y", the
        // splitter and ONT sections are hidden, the address is locked and terminalQuery runs with
        // an empty splitter id.
        if ("505".equalsIgnoreCase(fragment.workItemType)) {
            fragment.isHiddenSplitter = json.getString("isHiddenSplitter");
            if ("Y".equalsIgnoreCase(fragment.isHiddenSplitter)) {
                fragment.mBaseInfoLayout.setVisibility(View.GONE);
                fragment.mOntInfoLayout.setVisibility(View.GONE);
                fragment.mStandardAddrSpinner.setEditable(false);
                fragment.terminalQuery("");
            }

            jsonArray = json.getJSONArray("soProdList");
            // Rows are appended to whatever mIpTvLayout already holds, and a null soProdList adds
            // none.
            for (i2 = 0; jsonArray != null && i2 < jsonArray.size(); ++i2) {
                View prodView = fragment.createIptvView();
                fragment.mIpTvLayout.addView(prodView);
                jsonObj = jsonArray.getJSONObject(i2);
                tempMap = JsonMap.toMap(jsonObj);
                prodName = "";
                prodId = StringUtil.asString(jsonObj.getString("prodId"));
                // Ids other than these three get an empty prodName, which still replaces any
                // prodName that came in the entry's own map.
                switch (prodId) {
                    case "85233":
                        prodName = "IPTV(标清)";
                        break;
                    case "85234":
                        prodName = "IPTV(高清)";
                        break;
                    case "85248":
                        prodName = "IPTV(智慧)";
                        break;
                    default:
                        break;
                }

                tempMap.put("prodName", prodName);
                PageBuilder.fillFromMap(prodView, tempMap);
            }
        }

        // Because && binds tighter than ||, this reads as (503 with atomRsId 301) or 505. For
        // example, 503 with atomRsId 302 falls through to the else branch.
        if ("503".equalsIgnoreCase(fragment.workItemType) && "301".equalsIgnoreCase(fragment.atomRsId) || "505".equalsIgnoreCase(fragment.workItemType)) {
            prodName = StringUtil.asString(json.getString("addrName"));
            fragment.mAddrId = StringUtil.asString(json.getString("addrId"));
            // mAddrId is stored even when empty, but an empty id skips the address fields and
            // every follow-up query.
            if (!StringUtil.isEmpty(fragment.mAddrId)) {
                PageBuilder.setValueByName(fragment.mNumInfoLayout, "addrName", prodName);
                PageBuilder.setValueByName(fragment.mNumInfoLayout, "addrId", fragment.mAddrId);
                if ("503".equalsIgnoreCase(fragment.workItemType)) {
                    fragment.queryAccModeByParams();
                } else if (!"Y".equalsIgnoreCase(fragment.isHiddenSplitter)) {
                    // For 505 with a hidden splitter the address-based splitter query is skipped,
                    // because terminalQuery already ran above.
                    fragment.queryObdByAddrId();
                }
            }
        } else if (!StringUtil.isEmpty(fragment.mObdSpinner.getValue()) && !StringUtil.isEmpty(fragment.hasIPTV)) {
            // Outside those work items, terminals are queried only when a splitter is selected and
            // hasIPTV has been received.
            fragment.terminalQuery(fragment.mObdSpinner.getValue());
        }

        // prodName and prodId now hold resultKey and resultValue. Missing keys leave them empty,
        // and then neither branch below fires.
        jsonObj = json.getJSONObject("resultInfo");
        prodName = "";
        prodId = "";
        if (jsonObj.containsKey("resultKey")) {
            prodName = jsonObj.getString("resultKey");
        }

        if (jsonObj.containsKey("resultValue")) {
            prodId = jsonObj.getString("resultValue");
        }

        // Key "1" shows the server message as an error, and key "0" lets hasIPTV decide the IPTV
        // section's visibility. Any other key changes nothing.
        if ("1".equalsIgnoreCase(prodName)) {
            AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.ERROR, prodId).show();
        } else if ("0".equalsIgnoreCase(prodName)) {
            if ("Y".equalsIgnoreCase(fragment.hasIPTV)) {
                fragment.mIpTvLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.mIpTvLayout.setVisibility(View.GONE);
            }
        }

    }
}
