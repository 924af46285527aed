/*
 * Views or creates a device's base info as a fragment page. bindView picks one of three paths from
 * params and mode: fill the form from params directly, query the device, or leave the form empty
 * in add mode. loadData queries generalDeviceQuery4BigRes with the ids set by setIds, and
 * DeviceDetailPageQueryCallback copies the reply into params, forwards extend info to the parent
 * page and calls fillFromParams. updateFootView labels the footer button by mode.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.view.ControllerView;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

/**
 * 设备基本信息的查看、创建
 */
public class DeviceDetailPage extends BaseCheckFragment {
    /**
     * Receives the device extend info from DeviceDetailPageQueryCallback. If it is null, that info is
     * dropped.
     */
    BaseCheckFragment parent;
    /**
     * Both ids come only from setIds and are sent by loadData, so setIds has to run before
     * bindView reaches loadData or the query carries nulls.
     */
    private String resSpecId;
    private String deviceId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    @Override
    public void attachFragment(Fragment fragment) {

    }

    @Override
    public void fillExtendInfo(JSONObject deviceExtendInfo) {

    }

    @Override
    public void setParentPage(BaseCheckFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void bindView(ControllerView mController) {
        super.bindView(mController);

        // Without a deviceId, the page loads by ids unless in add mode, where the form stays
        // empty. With a deviceId, it goes straight to fillFromParams.
        if (params.isEmpty() || StringUtil.isBlank(params.get("deviceId"))) {
            // The literal is the receiver of equalsIgnoreCase, so a null mode is not "add" and the
            // device is queried.
            if (!"add".equalsIgnoreCase(mode)) {
                loadData();
            }
        } else {
            fillFromParams();
        }
    }

    @Override
    protected void putExtra(String pName, String pValue) {
        params.put(pName, pValue);
    }

    @Override
    public void setIds(String id_1, String id_2) {
        this.resSpecId = id_1;
        this.deviceId = id_2;
    }

    @Override
    public void loadData() {


        // Name and sn are blank, so the device is picked by resSpecId and deviceId within the
        // user's area and local net; pageSize 1 asks for a single row, matching the callback that
        // reads only element 0.
        JsonMap jsonMap = JsonMap.create().put("GeneralDeviceQuery4BigResReq",
                JsonMap.create().put("deviceBaseInfo", JsonMap.create().put("name", "").put("sn", "").put("areaId", SysUser.getAreaId()).put("localNetId", SysUser.getLocalNetId())
                        .put("resSpecId", resSpecId).put("deviceId", deviceId)).put("pageInfo", JsonMap.create().put("pageNo", 1).put("pageSize", 1).put("pageSum", 0).put("rowCount", 0))
        );
        // DeviceDetailPageQueryCallback fills params and then calls fillFromParams.
        ServiceRequest server = new ServiceRequest(jsonMap.toJSONObject(), "rms90Business2MosService", "generalDeviceQuery4BigRes", new DeviceDetailPageQueryCallback(this), context);

        server.execute();

    }

    @Override
    protected void initViews() {
        this.view.getView();
    }


    @Override
    public Msg getMsg() {
        return null;
    }

    /**
     * 刷新
     */
    @Override
    public void onResume() {

    }

    @Override
    public void handleAction() {

    }

    @Override
    public void saveModify() {

    }

    @Override
    public void saveAdd() {

    }

    @Override
    public void updateFootView() {

        // Add and modify both label the button 保存 and show labels it 编辑, compared
        // case-insensitively; any other mode leaves the footer as it was.
        if ("add".equalsIgnoreCase(mode)) {
            this.fragment.setFootView("保存");
        } else if ("show".equalsIgnoreCase(mode)) {
            this.fragment.setFootView("编辑");
        } else if ("modify".equalsIgnoreCase(mode)) {
            this.fragment.setFootView("保存");
        }
    }

}
