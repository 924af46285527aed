/*
 * Handles the exchange-by-address reply for SoAddrModifyPresenter. It reads the result code from
 * either of two field pairs and shows a warning on failure. On success it appends each returned
 * exchange id to the owner's addrExchList. It then checks the exchange already chosen in the
 * owner's params against that list and alerts on a mismatch. The owner clears addrExchList before
 * sending each queryExchangeByAddr request.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

/**
 * 地址下查询局向回调函数 
 * 服务:rms90Itf2MosService
 * 接口:queryExchIdRequest
 * @name ExchQueryCallback.java
 */
class ExchQueryCallback implements ResponseCallback {
    final SoAddrModifyPresenter owner;

    ExchQueryCallback(SoAddrModifyPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String rspJson) {
        JSONObject jObj = JSONObject.parseObject(rspJson);
        JSONObject result = jObj.getJSONObject("result");
        if (result != null) {
            String resultCode = result.getString("resultCode");
            String resultMasg;
            // The reply may carry resultCode and resultMsg or key and value; a blank resultCode
            // switches to the key and value pair.
            if(StringUtil.isBlank(resultCode))
            {
            	 resultCode = result.getString("key");
                 resultMasg = result.getString("value");
            }else{
            	resultMasg = result.getString("resultMsg");
            }
            
            if (!"0".equalsIgnoreCase(resultCode)) {
                AlertDialog.makeToast(owner.activity, MsgType.WARN,resultMasg).show();
            } else {
                	// 局向列表
                    JSONArray exchList = result.getJSONArray("exchList");
                    for (int i = 0; exchList != null && i < exchList.size(); i++) {
                        JSONObject exchObj = exchList.getJSONObject(i);
                        HashMap<String, String> exchItem = new HashMap<String, String>();
                        // Entries here hold only an id, while those from SoAddrInfoCallback also
                        // hold a name; isExchInAddrList matches any value, so both shapes are
                        // found.
                        exchItem.put("id", exchObj.getString("exchId"));
                        owner.addrExchList.add(exchItem);
                    }
                    //新选择的局向不在地址下局向列表中时弹出提示框
                    String newExchId = (String)owner.params.get("newExchId");
                    // A blank newExchId means no new exchange was picked, so the check is skipped
                    // and no alert is shown.
                    if(!StringUtil.isBlank(newExchId) && !owner.isExchInAddrList(newExchId)){
                    	owner.viewController.showAlertDialog( "该局向地址不匹配!");
                    }
            }
        }

    }
}
