/*
 * Lists either rooms or the devices in a room, depending on the resSpecId read from the fragment
 * arguments. Room mode sends a paged request handled by RoomQueryCallback. Device mode sends one
 * request for up to 1000 rows, handled by RoomDeviceListCallback. Both callbacks fill the shared
 * items list that SubDeviceInfoAdapter displays, and tapping a row maps its spec ID to a detail
 * screen. attachFragment must supply the activity, attachView the list and a page size of 10,
 * readIntent the IDs and setAdapter the adapter before loadData can start a query.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.activity.DeviceDetailActivity;
import com.talrivex.res.check.activity.DeviceInfoFragmentActivity;
import com.talrivex.res.check.presenter.HeaderListener;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.res.check.view.FooterListView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.BaseView;

import java.util.Map;

public class RoomDeviceListPresenter extends ListPage implements HeaderListener {
    /**
     * Shares the items list with this presenter; the callbacks call notifyDataSetChanged on it
     * after appending rows.
     */
    com.talrivex.res.check.adapter.SubDeviceInfoAdapter subDeviceAdapter;
    /**
     * Set in attachView; RoomQueryCallback switches its footer between shown and hidden.
     */
    FooterListView listView;
    /**
     * Taken from the fragment in attachFragment; used to start detail screens, show toasts and
     * give requests their context.
     */
    Activity activity;
    private Fragment fragment;
    /**
     * Comes from the "device_id" argument: the stationId in room mode, the roomId in device mode.
     */
    private String deviceId;
    private String resSpecId;

    public void openDeviceDetail(int index) {
        // A null row is silently ignored.
        Map<String, String> item = items.get(index);
        if (item == null) {
            return;
        }
        String resSpecId = "";
        String deviceSubTypeName = "";
        String deviceId = "";
        // In room mode the rows come from RoomQueryCallback, which keeps the key "id". They are
        // forced here to spec "91" with the title prefix "机房", so every room opens the first
        // branch below.
        if ("101002".equalsIgnoreCase(this.resSpecId)) {
            resSpecId = "91";
            deviceSubTypeName = "机房";
            deviceId = StringUtil.asString(item.get("id"));
        } else {
            // Device rows are read through the keys resSpecId, resSpecName and deviceId instead.
            resSpecId = StringUtil.asString(item.get("resSpecId"));
            deviceSubTypeName = StringUtil.asString(item.get("resSpecName"));
            deviceId = StringUtil.asString(item.get("deviceId"));
        }
        // Three spec IDs open DeviceInfoFragmentActivity with fixed type codes: "91" uses type
        // "91" with bundle resSpecId "101003", "401101" uses "60001" and "401102" uses "60002".
        // Only the last two also pass "id".
        if ("91".equalsIgnoreCase(resSpecId)) {
            Intent intent = new Intent(activity, DeviceInfoFragmentActivity.class); // 跳转详情界面
            Bundle paramsBundle = ParamsUtil.initParams("UPDATE", "91");
            paramsBundle.putString("device_id", deviceId);
            paramsBundle.putString("type", "91");
            paramsBundle.putString("deviceType", "91");
            paramsBundle.putString("resSpecId", "101003");
            paramsBundle.putString("titleName", deviceSubTypeName + "信息");
            intent.putExtras(paramsBundle);
            activity.startActivity(intent);
        } else if ("401101".equalsIgnoreCase(resSpecId)) {
            Intent intent = new Intent(activity, DeviceInfoFragmentActivity.class); // 跳转详情界面
            Bundle paramsBundle = ParamsUtil.initParams("UPDATE", "60001");
            paramsBundle.putString("device_id", deviceId);
            paramsBundle.putString("type", "60001");
            paramsBundle.putString("deviceType", "60001");
            paramsBundle.putString("id", deviceId);
            paramsBundle.putString("resSpecId", "401101");
            paramsBundle.putString("titleName", deviceSubTypeName + "信息");
            intent.putExtras(paramsBundle);
            activity.startActivity(intent);
        } else if ("401102".equalsIgnoreCase(resSpecId)) {
            Intent intent = new Intent(activity, DeviceInfoFragmentActivity.class); // 跳转详情界面
            Bundle paramsBundle = ParamsUtil.initParams("UPDATE", "60002");
            paramsBundle.putString("device_id", deviceId);
            paramsBundle.putString("type", "60002");
            paramsBundle.putString("deviceType", "60002");
            paramsBundle.putString("id", deviceId);
            paramsBundle.putString("resSpecId", "401102");
            paramsBundle.putString("titleName", deviceSubTypeName + "信息");
            intent.putExtras(paramsBundle);
            activity.startActivity(intent);
        } else if (ServiceCodes.isBroadbandServiceCode(resSpecId) || ServiceCodes.isLeasedLineCode(resSpecId) || ServiceCodes.isAccessCode(resSpecId)) {

            // Broadband, leased-line and access codes go to DeviceDetailActivity through an action
            // string equal to its class name, not an explicit component.
            Intent intent = new Intent(DeviceDetailActivity.class.getName());
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("resSpecId", resSpecId);
            intent.putExtra("deviceSubTypeName", deviceSubTypeName);
            intent.putExtra("action", "show");
            activity.startActivity(intent);
        } else {
            // Any other spec only toasts the type name followed by "暂不支持查看详情!".
            AlertDialog.makeToast(activity, MsgType.INFO, deviceSubTypeName + "暂不支持查看详情!").show();
        }
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        listView = (FooterListView) view;
        // A fresh PageInfo of 10 rows per page on each attach, which discards earlier paging.
        pageInfo = new PageInfo(10);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        subDeviceAdapter = (com.talrivex.res.check.adapter.SubDeviceInfoAdapter) adapter;
        // The adapter holds the same items instance, so later appends show after a notify without
        // calling setItems again.
        subDeviceAdapter.setItems(items);
    }

    public void loadData2() {
        // resSpecId 为 101002 时查询机房，否则按机房查询设备
        if ("101002".equalsIgnoreCase(resSpecId)) {
            queryRooms();
        } else {
            queryDevicesByRoom();
        }
    }

    @Override
    public void loadData() {
        // Nothing loads until setAdapter has run. Rows and paging are cleared before the first
        // request so the list restarts.
        if (subDeviceAdapter != null) {
            items.clear();
            pageInfo.reset();
            // The notify runs before the request, so old rows disappear at once instead of
            // lingering until the reply.
            subDeviceAdapter.notifyDataSetChanged();
            loadData2();
        }
    }

    public void queryRooms() {

        // Nests the stationId, the current staff's identity and area from SysUser, and the next
        // page number with the page size under RoomQueryReq.
        com.talrivex.ui.util.JsonMap param = JsonMap.create()
                .put("RoomQueryReq", JsonMap.create().put("RoomForJson", JsonMap.create().put("stationId", deviceId)).put("StaffInfoForJson",
                        JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId()))
                        .put("PageInfoForJson", JsonMap.create().put("pageNo", pageInfo.nextPage()).put("pageSize", pageInfo.getPageSize())));
        // The server code sits at the top level, beside RoomQueryReq rather than inside it.
        param.put("server", SysUser.getServerCode());
        // The JsonMap is serialised and re-parsed into a fastjson JSONObject before being sent.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(param.toString()), "rms2MosService", "generalRoomQuery",
                new RoomQueryCallback(this), activity);
        request.execute();
    }

    private void queryDevicesByRoom() {
        // pageInfo is not used in device mode: it always asks for page 1 of size 1000, so rows
        // past the first 1000 are not requested.
        com.talrivex.ui.util.JsonMap param = JsonMap.create().put("operation_type", "device_by_room").put("roomId", deviceId)
                .put("page_info", JsonMap.create().put("page_size", 1000).put("page_no", 1));
        ServiceRequest request = new ServiceRequest(param.toJSONObject(), "rms90Business2MosService", "asgnResInterface",
                new RoomDeviceListCallback(this), activity);
        request.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // Missing arguments default to "", which sends the device query in the else branch of
        // loadData2.
        deviceId = arguments.getString("device_id", "");
        resSpecId = arguments.getString("resSpecId", "");
    }

    @Override
    public void attachFragment(Fragment childFragment) {
        this.fragment = childFragment;
        this.activity = fragment.getActivity();
    }

    /**
     * Extras are ignored in this presenter.
     */
    @Override
    protected void putExtra(String key, String value) {
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
