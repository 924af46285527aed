/*
 * Opens the DialogResInfo picker for one PoleFragment spinner, carrying the array id, title and
 * node names that configure it, and records clickId in the fragment's spinnerClickID. For arrayId
 * 500002 while not in offline login, it first sends a station query through ServiceRequest.
 * StationInfoQueryCallback then caches the stations and opens the same picker.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

class SpinnerClickListener implements View.OnClickListener {
    final PoleFragment fragment;
    final int arrayId;
    final String keyNodeName;
    final String title;
    final String valueNodeName;
    final int clickId;
    public SpinnerClickListener(PoleFragment fragment, int arrayId, int clickId, String title, String keyNodeName, String valueNodeName) {
        this.fragment = fragment;
        this.arrayId = arrayId;
        this.clickId = clickId;
        this.title = title;
        this.keyNodeName = keyNodeName;
        this.valueNodeName = valueNodeName;
    }
    /*
     * 查询基站信息
     */
    public void queryStations() {
        // The request carries the user's local net id, service area id and operation_type
        // jz_basic_select. It is converted from JsonMap text to a fastjson JSONObject, sent to
        // rms2MosService.asgnResInterface, and its response is handled by
        // StationInfoQueryCallback.
        JsonMap requestMap = JsonMap.create();
        String localNetId = SysUser.getLocalNetId();
        requestMap = requestMap.put("local_net_id", localNetId);
        String serviceAreaId = SysUser.getAreaId();
        requestMap = requestMap.put("service_area_id", serviceAreaId);
        String qry_type = "jz_basic_select";
        requestMap = requestMap.put("operation_type", qry_type);
        JSONObject requestJson = JSONObject.parseObject(requestMap.toString());
        String poleService = "rms2MosService";
        String poleMethod = "asgnResInterface";
        StationInfoQueryCallback stationInfoQueryCallback = new StationInfoQueryCallback(this);
        Activity activity = fragment.getActivity();
        ServiceRequest request = new ServiceRequest(requestJson, poleService, poleMethod, stationInfoQueryCallback, activity);
        request.execute();
    }

    @Override
    public void onClick(View clickedView) {
        Activity activity = fragment.getActivity();
        Context appContext = activity.getApplicationContext();
        // isOffLogin is read from cached settings and defaults to false, so with no stored flag
        // the 500002 case goes online.
        boolean isOffLogin = CacheClearer.getBoolean(appContext, "isOffLogin", false);

        Bundle extras;
        Intent pickerIntent;
        // Only arrayId 500002 with online login leaves here. In that case spinnerClickID is set
        // later by StationInfoQueryCallback, after the stations are saved, not by this method.
        if (500002 == arrayId) {
            if (!isOffLogin) {
                queryStations();
                return;
            }
        }
        extras = new Bundle();
        extras.putInt("arrayID", arrayId);
        fragment.spinnerClickID = clickId;
        // Request code 100 is both put in the extras as resultCode and passed to
        // startActivityForResult. Starting from the fragment delivers the result to the fragment's
        // onActivityResult.
        extras.putInt("resultCode", 100);
        extras.putString("titleName", title);
        extras.putString("keyNodeName", keyNodeName);
        extras.putString("valueNodeName", valueNodeName);
        activity = this.fragment.getActivity();
        pickerIntent = new Intent(activity, DialogResInfo.class);
        pickerIntent.putExtras(extras);
        this.fragment.startActivityForResult(pickerIntent, 100);
    }
}
