/*
 * Presenter behind an info-panel fragment that looks up an access line's resources and opens
 * device screens from them. setAccNbr or setSn stores the keyword, clears resourceInfo and the
 * view, then sends a resourceQuery request to rms652MosService with type "2" and the user's local
 * net and area ids. Replies for accNbr go to ResourceInfoCallback, which fills the panels and
 * resourceInfo, while replies for sn go to QueryResultHandler. The three click handlers read ids
 * from resourceInfo and start an activity, or show an alert when the id is empty. attachFragment
 * must run before the setters, because the toasts and requests use its context.
 */
package com.talrivex.res.maintain.callback.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.activity.LineArrangeActivity;
import com.talrivex.res.maintain.callback.ButtonView;
import com.talrivex.res.maintain.view.InfoPanelView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.pub.DeviceTypeNames;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ScanActionEnum;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class SplitterFragment extends BasePresenter implements ButtonView {
    /**
     * Set by attachView or restoreView; the reply callback and the click handlers call it without
     * a null check.
     */
    protected InfoPanelView maintainView;
    /**
     * The fragment's activity, taken in attachFragment and used for toasts, requests and starting
     * activities.
     */
    Context context;
    private Fragment fragment;
    private String sn;
    private String accNbr;
    /**
     * Shared with ResourceInfoCallback, which writes the resInfo entry here; the keys read below
     * are otbId, obdId, obdName, oddId2 and oddName2.
     */
    HashMap<String,Object> resourceInfo=new HashMap<>();

    @Override
    public void attachFragment(Fragment fragment) {
        context = fragment.getActivity();
        this.fragment = fragment;
    }

    @Override
    public void onInfoClick(View view) {
        // With no otbId from the last query, only an alert appears and no activity starts.
        String otbId=StringUtil.nullToEmpty(resourceInfo.get("otbId"));
        if (StringUtil.isEmpty(otbId)){
            maintainView.showAlertDialog("光分纤盒不能为空！");
        }else {
            //20042 光分纤盒
            Intent intent = new Intent(ScanActionEnum.getAction(ScanActionEnum.DEVICE_DETAILS_RMS.name()));
            //传递类型
            intent.putExtra("type", DeviceTypeNames.getTypeGroup("20042"));
            //设备ID
            intent.putExtra("device_id", otbId);
            //设置标题
            intent.putExtra("titleName", "光分纤盒信息");
            //传递设备类型
            intent.putExtra("deviceType", "20042");
            intent.putExtra("ScanActivity", "ScanActivity");
            context.startActivity(intent);

        }
    }

    @Override
    public void restoreView(BaseView baseView) {
        maintainView = (InfoPanelView) baseView;

    }

    @Override
    protected void putExtra(String key, String value) {

    }


    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void loadData() {
        // Every query sends type "2" with the user's local net and area ids; queryBySn differs
        // only in sending sn and using another reply handler.
        JsonMap param = JsonMap.create().put("accNbr", accNbr).put("type", "2").put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        // The JsonMap is written out as JSON text and parsed back, because ServiceRequest takes a
        // fastjson JSONObject.
        JSONObject jsonObject = JSONObject.parseObject(param.toString());
        ServiceRequest request = new ServiceRequest(jsonObject,
                "rms652MosService", "resourceQuery",
                new ResourceInfoCallback(this),
                context);
        request.execute();
    }

    @Override
    public void setAccNbr(String value) {
        accNbr = value;
        // The value is stored even when empty, so a later loadData would send the empty keyword;
        // here an empty value only shows a toast.
        if (StringUtil.isEmpty(accNbr)) {
            Toast.makeText(context, "关键字不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // Clearing before the query keeps the click handlers from using ids of the previous
            // line while the reply is pending; clearView is skipped if no view is attached yet.
            resourceInfo.clear();
            if (maintainView != null)
                maintainView.clearView();
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public  void queryBySn(){
        JsonMap param = JsonMap.create().put("sn", sn).put("type", "2").put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        JSONObject jsonObject = JSONObject.parseObject(param.toString());
        ServiceRequest request = new ServiceRequest(jsonObject,
                "rms652MosService", "resourceQuery",
               new QueryResultHandler(this),
                context);
        request.execute();
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        maintainView = (InfoPanelView) view;
    }

    @Override
    public void setSn(String sn) {
        this.sn = sn;
        if(StringUtil.isEmpty(sn)){
            Toast.makeText(context, "关键字不能为空！", Toast.LENGTH_SHORT).show();
        }else{
            resourceInfo.clear();
            if(maintainView != null)
                maintainView.clearView();
            queryBySn();
        }
    }

    @Override
    public void onDetailClick(View view) {
        String oddId = StringUtil.nullToEmpty(resourceInfo.get("oddId2"));
        if(StringUtil.isEmpty(oddId)){
            maintainView.showAlertDialog("二级分光器不能为空！");
        }else{

            // The intent action is the activity's class name, so the target activity has to
            // declare that action in an intent filter.
            Intent intent = new Intent(LineArrangeActivity.class.getName());
            intent.putExtra("sub_type", "20017");// 将子类型也设置进intent中
            intent.putExtra("deviceName",StringUtil.nullToEmpty(resourceInfo.get("oddName2")));
            intent.putExtra("deviceId",oddId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onLineClick(View view) {
        String obdId = StringUtil.nullToEmpty(resourceInfo.get("obdId"));
        if(StringUtil.isEmpty(obdId)){
            maintainView.showAlertDialog("一级分光器不能为空！");
        }else{
            // Uses the first-level splitter fields obdId and obdName, whereas onDetailClick uses
            // oddId2 and oddName2.
            Intent intent = new Intent("com.talrivex.ui.activity.MarkActivity");
            intent.putExtra("showType", 80);
            intent.putExtra("sub_type", "20017");// 将子类型也设置进intent中
            intent.putExtra("deviceName",StringUtil.nullToEmpty(resourceInfo.get("obdName")));
            intent.putExtra("deviceId",obdId);
            context.startActivity(intent);
        }
    }
}
