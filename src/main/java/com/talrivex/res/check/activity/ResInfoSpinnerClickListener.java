/*
 * Opens the selection dialog for one spinner of the resource-info fragment. For the station list
 * (arrayId 500002) and the room list (500003), when not logged in offline, it first queries the
 * rms2MosService asgnResInterface service; the reply callbacks then cache the rows and open the
 * dialog themselves. Every other case, including offline login, opens DialogResInfo directly with
 * request code 100. The six fields are fixed at construction and copied into the dialog's extras
 * on every path.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class ResInfoSpinnerClickListener implements View.OnClickListener {
    final ResInfoInputFragment fragment;
    /**
     * Selects which list the dialog shows and, for 500002 and 500003, which server query runs
     * first.
     */
    final int arrayId;
    /**
     * Stored into fragment.spinnerClickID just before the dialog starts, here and in both query
     * callbacks.
     */
    final int spinnerId;
    final String titleName;
    final String keyNodeName;
    final String valueNodeName;

    public ResInfoSpinnerClickListener(ResInfoInputFragment fragment, int arrayId, int spinnerId, String titleName, String keyNodeName, String valueNodeName) {
        this.fragment = fragment;
        this.arrayId = arrayId;
        this.spinnerId = spinnerId;
        this.titleName = titleName;
        this.keyNodeName = keyNodeName;
        this.valueNodeName = valueNodeName;
    }

    /**
     * Requests the station list for the user's local net and area; ResInfoStationQueryCallback
     * caches it and then opens the dialog.
     */
    public void loadStations() {
        JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId())
                .put("service_area_id", SysUser.getAreaId())
                .put("operation_type", "jz_basic_select");
        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface",
                new ResInfoStationQueryCallback(this), fragment.getActivity()).execute();
    }

    /**
     * Queries the rooms of one station. A blank stationId only shows a warning toast and sends no
     * request; RoomInfoQueryCallback handles the reply.
     */
    public void loadRooms(String stationId) {
        if (StringUtil.isBlank(stationId)) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, "请先选择局站！").show();
        } else {
            JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId())
                    .put("service_area_id", SysUser.getAreaId())
                    .put("id", stationId)
                    .put("operation_type", "jf_basic_select");
            new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface",
                    new RoomInfoQueryCallback(this), fragment.getActivity()).execute();
        }
    }

    @Override
    public void onClick(View v) {
        // Offline login is read from the cached isOffLogin flag, which defaults to false; when
        // set, both list types go straight to the dialog without a query.
        boolean isOffLogin = CacheClearer.getBoolean(fragment.getActivity().getApplicationContext(),
                "isOffLogin", false);
        if (500002 == arrayId && !isOffLogin) {
            loadStations();
        } else if (500003 == arrayId && !isOffLogin) {
            // The value of the station spinner, view 40001266, becomes the station id for the room
            // query.
            SpinnerSelectView sp = (SpinnerSelectView) fragment.layout.findViewById(ValueConverter.toInt(40001266));
            loadRooms(sp.getValue());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("arrayID", arrayId);
            fragment.spinnerClickID = spinnerId;
            bundle.putInt("resultCode", 100);
            bundle.putString("titleName", titleName);
            bundle.putString("keyNodeName", keyNodeName);
            bundle.putString("valueNodeName", valueNodeName);
            Intent intent = new Intent(fragment.getActivity(),
                    DialogResInfo.class);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 100);
        }
    }
}
