/*
 * Room picker built on BaseQueryActivity. Each loadData call asks the rms2MosService
 * generalRoomQuery method for the next page of rooms. The request filters by roomName and the
 * station passed in, and carries the signed-in staff's id, name, local network and area.
 * RoomSelectResponseListener handles the reply, and the item, scroll and search listeners all
 * receive this activity.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.base.BaseQueryActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

public class RoomSelectActivity extends BaseQueryActivity {
    /**
     * An empty string by default; it is sent as the room name filter on every request.
     */
    String roomName = "";
    private String stationId = "";
    
    @Override
    protected void initEvents() {
        titleBar.setTitleText("机房选择");
        resultList.setOnItemClickListener(new RoomSelectItemClickListener(this));
        resultList.setScrollListener(new RoomSelectCompleteListener(this));
        searchView.setOnSearchClickListener(new RoomSelectSearchClickListener(this));
    }

    @Override
    protected void loadData() {

        // pageNo is pre-incremented, so each call asks for the page after the last one requested.
        // A base pageNo of 0 would make the first request ask for page 1.
        JsonMap requestData = JsonMap.create().put("RoomQueryReq", JsonMap.create().put(
                "RoomForJson", JsonMap.create().put("name", roomName).put("stationId", stationId)).put(
                "StaffInfoForJson", JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())).put(
                "PageInfoForJson", JsonMap.create().put("pageNo", ++pageNo).put("pageSize", pageSize)));
        new ServiceRequest(JSONObject.parseObject(requestData.toString()), "rms2MosService", "generalRoomQuery", new RoomSelectResponseListener(this), this).send();
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // A missing "station_id" leaves the station filter as an empty string.
        stationId = bundle.getString("station_id", "");
    }
}
