/*
 * Loads one device's details into a check form. bindView either fills the form straight from
 * params that already hold a deviceId, or, outside add mode, calls loadData to query the server
 * with the ids given to setIds plus the user's area and local network. DeviceDetailQueryCallback
 * handles the reply: it copies base fields into params, passes extended fields to the parent page
 * stored by setParentPage, and then calls fillFromParams. setIds should run before a load so the
 * query carries the ids, and the parent must be set before a reply with extended info arrives.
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

public class DeviceDetailPresenter2  extends BaseCheckFragment {

    /**
     * Receives extended device info from DeviceDetailQueryCallback; it is assigned only through
     * setParentPage.
     */
    BaseCheckFragment parent;
    private String resSpecId;
    private String deviceId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void attachFragment(Fragment fragment) {

    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void fillExtendInfo(JSONObject object) {

    }

    @Override
    public void setParentPage(BaseCheckFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void bindView(ControllerView controller) {
        super.bindView(controller);
        // A non-empty deviceId in params means the data is already at hand, so no request is sent.
        // Otherwise add mode has nothing to fetch, and every other mode queries the server.
        if( !params.isEmpty() && !StringUtil.isEmpty(params.get("deviceId"))){
            fillFromParams();
        }else{
            if(!"add".equalsIgnoreCase(mode) ){
                loadData();
            }
        }
    }


    @Override
    protected void putExtra(String key, String value) {
        // Stores into the same params map that bindView checks for deviceId and that the query
        // callback writes into.
        params.put(key, value);
    }

    @Override
    public void setIds(String resSpecId, String deviceId) {
        this.resSpecId = resSpecId;
        this.deviceId = deviceId;
    }

    @Override
    public void handleAction() {

    }

    @Override
    public void loadData() {
        // pageNo 1 with pageSize 1 asks for a single row. name and sn go out empty, while the ids
        // and the user's area and local network are filled in.
        JsonMap fieldMap = JsonMap.create()
                .put("GeneralDeviceQuery4BigResReq",
                        JsonMap.create()
                                .put("deviceBaseInfo",
                                        JsonMap.create()
                                                .put("name", "")
                                                .put("sn", "")
                                                .put("areaId", SysUser.getAreaId())
                                                .put("localNetId", SysUser.getLocalNetId())
                                                .put("resSpecId", resSpecId)
                                                .put("deviceId", deviceId)
                                )
                                .put("pageInfo",
                                        JsonMap.create()
                                                .put("pageNo", 1)
                                                .put("pageSize", 1)
                                                .put("pageSum", 0)
                                                .put("rowCount", 0)
                                )
                );

        // The reply goes to DeviceDetailQueryCallback, which writes back into this object's params
        // and then triggers the form fill.
        ServiceRequest request = new ServiceRequest(fieldMap.toJSONObject(), "rms90Business2MosService", "generalDeviceQuery4BigRes",
                new DeviceDetailQueryCallback(this), context);
        //向后台发送表单数据
        request.send();
    }

    @Override
    protected void initViews(){
        this.view.getView();
    }



    @Override
    public void updateFootView(){
        // Add and modify modes share one footer label and show mode uses another; any other mode
        // leaves the footer unchanged.
        if("add".equalsIgnoreCase(mode)){
            this.fragment.setFootView("\u4fdd\u5b58");
        }else if("show".equalsIgnoreCase(mode)){
            this.fragment.setFootView("\u7f16\u8f91");
        }else if("modify".equalsIgnoreCase(mode)){
            this.fragment.setFootView("\u4fdd\u5b58");
        }
    }

    @Override
    public void saveModify(){

    }

    @Override
    public void saveAdd(){

    }
}
