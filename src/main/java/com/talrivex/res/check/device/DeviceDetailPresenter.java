/*
 * Shows a device's detail page inside a parent BaseCheckFragment. If params already hold a
 * deviceId, bindView fills the page from them; otherwise, outside "add" mode, it queries
 * generalDeviceQuery4BigRes with the ids given to setIds. DeviceDetailCallback then fills params,
 * forwards the extended info to the parent page and calls fillFromParams. updateFootView sets the
 * footer button's label from the mode.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.view.ControllerView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

public class DeviceDetailPresenter extends BaseCheckFragment {
    /**
     * Set through setParentPage; DeviceDetailCallback hands it the device's extended info.
     */
    BaseCheckFragment parentPresenter;
    private String resSpecId;
    private String deviceId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // do nothing
    }

    @Override
    public void attachFragment(Fragment fragment) {
        // do nothing
    }

    @Override
    public void fillExtendInfo(JSONObject deviceExtendInfo) {
        // 不处理
    }

    @Override
    public void setParentPage(BaseCheckFragment parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void bindView(ControllerView controller) {
        super.bindView(controller);

        // Preset params with a non-empty deviceId skip the network query. In "add" mode without
        // such params nothing is loaded, so the page stays blank.
        if (!params.isEmpty() && !StringUtil.isEmpty(params.get("deviceId"))) {// 参数不为空时，直接显示详情
            fillFromParams();
        } else {
            if (!"add".equalsIgnoreCase(mode)) {// 不为新增
                loadData();
            }
        }
    }

    @Override
    protected void putExtra(String tag, String value) {
        // Form values go into params, the same map that DeviceDetailCallback fills and
        // fillFromParams reads.
        params.put(tag, value);
    }

    @Override
    public void setIds(String resSpecId, String deviceId) {
        this.resSpecId = resSpecId;
        // loadData sends these ids, so setIds must be called before bindView triggers the query.
        this.deviceId = deviceId;
    }

    @Override
    public void loadData() {
        // Asks for page 1 with a page size of 1. name and sn are sent empty, alongside deviceId,
        // resSpecId and the user's area and local net.
        JsonMap paramsMap = JsonMap.create().put(
                "GeneralDeviceQuery4BigResReq",
                JsonMap.create().put(
                        "deviceBaseInfo",
                        JsonMap.create().put("name", "").put("sn", "")
                                .put("areaId", SysUser.getAreaId())
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("resSpecId", resSpecId)
                                .put("deviceId", deviceId))
                        .put("pageInfo",
                                JsonMap.create().put("pageNo", 1)
                                        .put("pageSize", 1).put("pageSum", 0)
                                        .put("rowCount", 0)));
        ServiceRequest request = new ServiceRequest(paramsMap.toJSONObject(),
                "rms90Business2MosService", "generalDeviceQuery4BigRes",
                new DeviceDetailCallback(this), context);

        // 发送请求
        request.send();
    }

    @Override
    protected void initViews() {
        this.view.getView();
    }

    @Override
    public Msg getMsg() {
        // Returning null reports no validation message for this page.
        return null;
    }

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
        // 创建更新按钮
        if ("add".equalsIgnoreCase(mode)) {
            this.fragment.setFootView("保存");
        } else if ("show".equalsIgnoreCase(mode)) {
            this.fragment.setFootView("编辑");
        } else if ("modify".equalsIgnoreCase(mode)) {
            this.fragment.setFootView("保存");
        }
    }
}
