/*
 * Presenter for the detail screen of one address. attachFragment supplies the activity, and
 * attachView casts the view to GridContentView. loadData reads "id" from the arguments into addrId
 * and queries addrPortDataQuery; AddrInfoCallback then fills the reply into addrView. showLocation
 * and loadAddrList reuse addrId, so they expect loadData to have run first. showLocation asks
 * mapResQuery for the address position, and DevicePositionCallback opens the map with it.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.talrivex.res.grid.presenter.AddrMapView;
import com.talrivex.res.grid.view.GridContentView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

public class AddrInfoPresenter extends BasePresenter implements AddrMapView{

    private String addrId;
    private AddrInfoListener listener;
    private Fragment fragment;
    /**
     * Package-visible so AddrInfoCallback and DevicePositionCallback can reach the view and the
     * activity.
     */
    GridContentView addrView;
    Activity activity;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void attachActivity(Activity activity) {

    }

    @Override
    public void onAttachContext(Context context) {
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
        // attachActivity ignores its argument, so this is the only place activity is set. Toasts
        // and startActivity calls need attachFragment to have run.
        activity = fragment.getActivity();
    }


    @Override
    public void bindPresenter(AddrInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void putExtra(String name, String value) {
         // Values stored here end up in params, which loadAddrList reads "addrName" from.
         params.put(name, value);
    }

    /**
     * 绑定视图
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // Attaching any view that is not a GridContentView throws ClassCastException.
        addrView = (GridContentView)view;
    }

    @Override
    public void loadAddrList()  {
        Intent intent = new Intent("com.talrivex.res.grid.activity.AddrBDMapActivity");
        String addrName = params.get("addrName");
        if (!StringUtil.isBlank(addrName)) {
            // Long names keep only their last 15 characters behind "...". For example, a
            // 20-character name keeps characters 5 to 19 and becomes an 18-character title.
            if (addrName.length() > 15) {
                intent.putExtra("title", "..." + addrName.substring(addrName.length() - 15));
            } else {
                intent.putExtra("title", addrName);
            }
        }
        // addrId is still null here if loadData has not run.
        intent.putExtra("addrId", addrId);
        intent.putExtra("resType", "6");
        activity.startActivity(intent);
    }

    /**加载数据*/
    @Override
    public void loadData(){


        // Defaulting to "" lets a single blank check cover both a missing and an empty argument.
        addrId = arguments.getString("id", "");
        if(StringUtil.isBlank(addrId)) {

            Toast.makeText(activity, "没有地址Id！", Toast.LENGTH_SHORT).show();
            return;
        }

        JsonMap addrInfoReq = JsonMap.create()
                .put("addrId", addrId);
        JsonMap resultDataReq = JsonMap.create()
                .put("resultData", addrInfoReq);
        // The request nests as {"ResultDataReq":{"resultData":{"addrId":id}}}.
        JsonMap request = JsonMap.create().put("ResultDataReq",resultDataReq);
        ServiceRequest snr = new ServiceRequest(request.toJSONObject(),
                "rms2MosService", "addrPortDataQuery", new  AddrInfoCallback(this), activity);
        snr.execute();

    }
    /**显示位置*/
    @Override
    public void showLocation() {
        // addrId is only set by loadData, so this check also catches a call that comes before
        // loading.
        if(StringUtil.isBlank(addrId)) {
            Toast.makeText(activity, "小区信息为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // type and subType go out as the numbers 1 and 6, while NearbyMapPresenter sends the
        // strings "1" and "6".
        JsonMap mapInfoReq = JsonMap.create()
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("type", 1)
                .put("subType", 6)
                .put("id", addrId);
        JsonMap request = JsonMap.create().put("MapInfoReq", mapInfoReq);
        ServiceRequest snr = new ServiceRequest(request.toJSONObject(),
                "rms2MosService", "mapResQuery", new DevicePositionCallback(this), activity);
        snr.execute();
    }


    @Override
    public Msg getMsg() {
        return null;
    }

}
