/*
 * Runs a resource query by logical ID. readIntent takes queryName from the arguments, and loadData
 * sends it as loId to resQuery on rms90Itf2MosService; ResQueryCallback turns the reply into rows
 * in resultList. A returned result with code 1 sets resultReceived, and loadData then sends
 * nothing until readIntent clears the flag.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.Map;

public class ResQueryPresenter extends BasePresenter{
    Activity activity;
    private String queryName = "";
    private String result = "";
    private boolean resultReceived = false;
    /**
     * Holds the rows of the latest non-empty reply; ResQueryCallback clears and refills it and
     * passes it to the view.
     */
    ArrayList<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

    @Override
    public void onActivityResult(int resultCode, int button, Intent data) {
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The switch is on the first parameter; only value 1 with non-null extras stores
                // the result string.
                switch (resultCode) {
                    case 1:
                        resultReceived = true;
                        result = extras.getString("result");
                        loadData();
                        break;
                }
            }
        }
    }

    @Override
    public void attachActivity(Activity activity){
        super.attachActivity(activity);
        this.activity = activity;
    }

    @Override
    public void readIntent(Intent intent){
        super.readIntent(intent);
        resultReceived = false;
        queryName = arguments.getString("queryName");
    }

    @Override
    public void loadData() {
        // localNetId and areaId come from SysUser, while soNbr and serialNbr are always sent
        // empty.
        JsonMap param = JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
                .put("soNbr", "").put("serialNbr", "");
        if (!resultReceived) {
            // An empty queryName sends nothing and asks for a logical ID instead.
            if(!StringUtil.isEmpty(queryName)){
                param.put("loId", queryName);
                ServiceRequest request = new ServiceRequest(JSONObject.parseObject(param.toString()), "rms90Itf2MosService", "resQuery", new ResQueryCallback(this), activity);
                request.send();
            }else{
                AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "请输入逻辑ID后进行查询!").show();
            }
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    protected void putExtra(String key, String value) {

    }
}
