package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * patrolLogSave reply. On resultKey "0" the new record id goes to the detail screen, so photos
 * are stored under it, and the form is locked; otherwise resultValue is shown.
 */
class RecordSaveCallback implements ResponseCallback {
    final PatrolLogPresenter owner;

    RecordSaveCallback(PatrolLogPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String data) {
        JSONObject result = JSON.parseObject(data).getJSONObject("resultForJson");
        if (result == null || !"0".equalsIgnoreCase(result.getString("resultKey"))) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN,
                    result == null ? "保存失败！" : result.getString("resultValue")).show();
            return;
        }
        AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "保存成功！").show();
        String id = result.getString("id");
        if (!StringUtil.isEmpty(id) && owner.detailActivity != null) {
            owner.detailActivity.onSaveId(id);
        }
        owner.view.isEditable(false);
    }
}
