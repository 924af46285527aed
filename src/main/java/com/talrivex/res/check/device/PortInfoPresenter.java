/*
 * Loads information about one connector for display in a CustomItemView. attachFragment reads the
 * connector id, and attachView casts the view and calls loadData at once. loadData picks the
 * customer-info query or the OBD port query from the user's province code. Customer-info replies
 * go to PortInfoCallback and OBD replies to DeviceQueryCallback, each built with this presenter.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.view.CustomItemView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

public class PortInfoPresenter extends BasePresenter {
    private Fragment fragment;
    Activity activity;
    // 客户信息视图 用于资源信息的展示
    CustomItemView portView;

    protected String portId = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();

        // attachFragment must run before attachView, because the loadData call there needs both
        // portId and activity.
        portId = arguments.getString("connector_id", "");
    }

    @Override
    protected void putExtra(String tag, String value) {
        // do nothing
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The attached view must be a CustomItemView, or this cast throws ClassCastException.
        portView = (CustomItemView) view;
        // 数据请求一
        loadData();

    }

    /**
     * 请求客户信息数据
     */
    public void queryCustInfo() {
        // 客户查询
        JsonMap params = JsonMap.create()
                .put("QUERY_CUST_INFO_Request", JsonMap.create()
                        .put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("TYPE", "20017")
                        .put("RESOURCE_ID", portId).put(
                                "ACCESS_INFO", JsonMap.create().put("STAFF_ID", SysUser.getStaffId()).put("STAFF_NAME",
                                        SysUser.getLoginName())));

        // The request body is made by parsing the map's string form into a JSONObject, and the
        // staff name sent is the login name.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(params.toString()),
                "rms2MosService", "queryCustInfo", new PortInfoCallback(this),
                activity);

        // 发送请求
        request.send();
    }

    @Override
    public void loadData() {
        // An empty connector id shows a warning and sends no request.
        if (StringUtil.isEmpty(portId)) {
            AlertDialog.makeToast(activity,
                    AlertDialog.MsgType.WARN, "端子ID不能为空！").show();
            return;
        }
        // 省份编码为HB、HB_GK、HB_YX时查询客户信息，其余查询OBD端口
        if ("HB".equals(SysUser.getProvinceCode())
                || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            queryCustInfo();
        } else {
            queryObdPort();
        }
    }

    /**
     * 请求OBD端口信息
     */
    public void queryObdPort() {
        // packageInput
        JsonMap params = JsonMap.create().put("resType", "1")
                .put("resId", portId);

        // The OBD port query sends only resType "1" and the connector id.
        ServiceRequest request = new ServiceRequest(params.toJSONObject(),
                "rms2MosService", "obdPortQuery", new DeviceQueryCallback(this),
                activity);

        // 发送请求
        request.send();

    }

    @Override
    public Msg getMsg() {
        Msg msg = null;
        // No form validation is done here, so the result is always null.
        return msg;
    }

}
