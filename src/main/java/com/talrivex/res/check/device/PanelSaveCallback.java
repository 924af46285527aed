/*
 * Handles the panel save reply for ConnectorListPresenter. resultValue is shown as an info toast
 * whatever the outcome. On resultKey 0 the list is cleared and the drill-down page is requested
 * again.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

//当面板保存返回时
class PanelSaveCallback implements ResponseCallback {
    final ConnectorListPresenter owner;

    PanelSaveCallback(ConnectorListPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        JSONObject resultInfoObject = jsonObject.getJSONObject("resultInfo");
        String resultKey = resultInfoObject.getString("resultKey");
        String resultValue = resultInfoObject.getString("resultValue");
        AlertDialog.makeToast(owner.context, AlertDialog.MsgType.INFO, resultValue).show();
        if("0".equalsIgnoreCase(resultKey)){
            // The refresh happens only when the saved firstPosition still indexes an existing item
            // and the owner's activity is attached. For example, firstPosition 3 with 5 items
            // reloads, while with 3 items the list stays as it is.
            if(owner.firstPosition >= 0 && owner.items.size()>owner.firstPosition){
                if(owner.activityAttached) {
                    owner.items.clear();
                    owner.panelAdapter.clearSelection();
                    owner.panelAdapter.notifyDataSetChanged();
                    owner.requestDrillPage();
                }
            }
        }
    }
}
