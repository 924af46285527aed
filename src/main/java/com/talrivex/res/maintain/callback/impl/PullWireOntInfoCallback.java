/*
 * Handles the ONT info reply for the selected pull-wire row. It stores LOID and SN on the
 * presenter and cuts SN at its first bracket. It then compares these values with the presenter's
 * own logicId or seriesCode, and either clears the selection or flags the selected row with
 * isClick. The view always gets the new SN and logical ID and the adapter refreshes; a reply that
 * does not parse does nothing.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class PullWireOntInfoCallback implements ResponseCallback {
    PullWireOntInfoCallback(PullWirePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObj = JSONObject.parseObject(result);
        if (jsonObj != null) {
            controller.netLogicId = jsonObj.getString("LOID");
            controller.sn = jsonObj.getString("SN");
            // 规范SN
            if (!StringUtil.isEmpty(controller.sn)) {
                int leftBracket = controller.sn.indexOf("(");
                int leftCnBracket = controller.sn.indexOf("（");
                if (leftBracket != -1 || leftCnBracket != -1) {
                    // The ASCII bracket wins whenever it is present, even if a full-width one
                    // comes first: "AB（C(D" becomes "AB（C", while "AB（CD" becomes "AB".
                    if (leftBracket != -1) {
                        controller.sn = controller.sn.substring(0, leftBracket);
                    } else if (leftCnBracket != -1) {
                        controller.sn = controller.sn.substring(0, leftCnBracket);
                    }
                }
            }
            // Even after this alert, the view below still receives the empty values and the list
            // refreshes.
            if (StringUtil.isEmpty(controller.netLogicId) && StringUtil.isEmpty(controller.sn)) {
                controller.view.showAlertDialog("网优逻辑ID和sn都为空，不能修正!");
            } else if (!StringUtil.isEmpty(controller.logicId) && controller.logicId.equalsIgnoreCase(controller.netLogicId)) {
                controller.setSelectedPosition(-1);
            } else if (StringUtil.isEmpty(controller.netLogicId) && !StringUtil.isEmpty(controller.seriesCode)
                    && controller.seriesCode.equalsIgnoreCase(controller.sn)) {
                controller.setSelectedPosition(-1);
            } else {
                // This needs selectedPosition to be a valid index into items; the row's map is
                // changed in place, and the adapter refresh below makes the change show.
                Map<String, String> temp = controller.items.get(controller.selectedPosition);
                temp.put("isClick", "true");
            }
            controller.view.setPullWireSn(controller.sn);
            controller.view.setPullWireOntLogicalId(controller.netLogicId);
            controller.adapter.notifyDataSetChanged();
        }
    }

    final PullWirePresenter controller;
}
