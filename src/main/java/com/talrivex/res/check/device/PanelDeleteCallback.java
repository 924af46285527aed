/*
 * Handles the panel delete reply for ConnectorListPresenter. A resultKey of 0 shows an info toast,
 * clears the owner's list and reloads it. Any other key, including a missing resultInfo, shows the
 * message in an alert dialog.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

//删除设备时
class PanelDeleteCallback implements ResponseCallback {
    final ConnectorListPresenter owner;

    PanelDeleteCallback(ConnectorListPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");

        //处理回复信息
        String key = "";
        // With no resultInfo, key stays empty, so the reply is treated as a failure with an empty
        // message.
        String info = "";
        if(null!=resultInfo){
            key = resultInfo.getString("resultKey");
            // Falls back to a fixed message matching the outcome when resultValue is empty.
            info = StringUtil.isEmpty(resultInfo.getString("resultValue"))? ("0".equalsIgnoreCase(key)? "删除成功!" : "\u5220\u9664\u5931\u8d25!") : resultInfo.getString("resultValue");
        }

        // On success, resetList runs before loadData, so the reload does not append to the old
        // rows.
        if(!"0".equalsIgnoreCase(key)){
            //删除失败
            //显示错误信息
            owner.panelView.showAlertDialog(info);
        }else{
            //删除成功
            //弹出提示信息
            AlertDialog.makeToast(owner.context, AlertDialog.MsgType.INFO, info).show();
            //清空现有面板列表
            owner.resetList();
            //重新查询
            owner.loadData();
        }
    }
}
