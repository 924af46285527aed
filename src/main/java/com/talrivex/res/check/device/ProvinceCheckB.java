/*
 * Check page that loads one device's details from the server and shows them. bindView either fills
 * the view from params that already hold a deviceId or, outside "add" mode, calls loadData. The
 * response goes to SelectedSearchListener, which fills params, hands the extend info to the parent
 * page and fills the view. setIds must run before bindView so the query carries the ids.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.res.check.view.ControllerView;

public class ProvinceCheckB extends BaseCheckFragment {
    private String resSpecId;
    private String deviceId;
    BaseCheckFragment parentPage;

    public ProvinceCheckB() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void attachFragment(Fragment fragment) {
    }

    /**
     * Extend info is not written into this page; SelectedSearchListener passes it to parentPage
     * instead.
     */
    @Override
    public void fillExtendInfo(JSONObject extendInfo) {
    }

    @Override
    public void setParentPage(BaseCheckFragment parentPage) {
        this.parentPage = parentPage;
    }

    @Override
    public void bindView(ControllerView controller) {
        super.bindView(controller);
        // A non-empty deviceId in params means the data is already at hand, so no request is sent.
        // An empty map or a missing deviceId falls through to the mode check.
        if(!this.params.isEmpty() && !StringUtil.isEmpty(this.params.get("deviceId"))) {
            this.fillFromParams();
        } else if(!"add".equalsIgnoreCase(this.mode)) {
            this.loadData();
        }

    }

    @Override
    protected void putExtra(String key, String value) {
        this.params.put(key, value);
    }

    @Override
    public void setIds(String resSpecId, String deviceId) {
        this.resSpecId = resSpecId;
        this.deviceId = deviceId;
    }

    @Override
    public void loadData() {
        // Asks for page 1 with page size 1, since only the first device of the result is used.
        // name and sn are sent empty; the area and local net come from SysUser.
        JsonMap request = JsonMap.create().put("GeneralDeviceQuery4BigResReq", JsonMap.create().put("deviceBaseInfo", JsonMap.create().put("name", "").put("sn", "").put("areaId", SysUser.getAreaId()).put("localNetId", SysUser.getLocalNetId()).put("resSpecId", this.resSpecId).put("deviceId", this.deviceId)).put("pageInfo", JsonMap.create().put("pageNo", 1).put("pageSize", 1).put("pageSum", 0).put("rowCount", 0)));
        (new ServiceRequest(request.toJSONObject(), "rms90Business2MosService", "generalDeviceQuery4BigRes", new SelectedSearchListener(this), this.context)).send();
    }

    @Override
    protected void initViews() {
        this.view.getView();
    }

    @Override
    public Msg getMsg() {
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

    /**
     * Sets the footer label from the mode: "保存" (save) for "add" and "modify", "编辑" (edit) for
     * "show". Any other mode leaves the footer unchanged.
     */
    @Override
    public void updateFootView() {
        if("add".equalsIgnoreCase(this.mode)) {
            this.fragment.setFootView("保存");
        } else if("show".equalsIgnoreCase(this.mode)) {
            this.fragment.setFootView("编辑");
        } else if("modify".equalsIgnoreCase(this.mode)) {
            this.fragment.setFootView("保存");
        }

    }
}
