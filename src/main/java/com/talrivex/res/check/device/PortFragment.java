/*
 * Presenter that shows one port's details in a TreeView. loadData posts queryPort for the port id
 * in the arguments, and PortCallback or PortErrorListener then clears the loading flag and fills
 * the page. attachView starts the first load unless loading is already set. setVisibleToUser loads
 * when the page becomes visible, provided an activity is known.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.presenter.ItemSelectListener;
import com.talrivex.res.check.view.TreeView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

public class PortFragment extends com.talrivex.ui.presenter.impl.BasePresenter implements ItemSelectListener {
    TreeView view;
    private Activity activity;
    boolean loading = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.activity=activity;
    }

    @Override
    public void attachFragment(Fragment fragment) {
        super.attachFragment(fragment);
        this.activity = fragment.getActivity();

    }

    /**
     * Before any activity is attached the request cannot be sent, so only the loading flag is set,
     * which makes attachView skip its own load.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        if(visibleToUser){
            if (this.activity != null) {
                loadData();
            } else {
                this.loading = true;
            }
        }
    }


    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void attachView(BaseView controller) {
        super.attachView(controller);
        this.view=(TreeView)this.viewController;
        if (!this.loading) {
            this.loadData();
            this.loading=true;
        }
    }

    @Override
    public void loadData() {
        // Requests page 1 with a page size of 1, since a single port record is wanted; the staff
        // details come from SysUser.
        JsonMap param = JsonMap.create().put("PortReq",
                JsonMap.create().put("portId",arguments.getString("id", "")))
                .put("pageInfo",JsonMap.create().put("pageNo",1).put("pageSize",1))
                .put("staffInfo",JsonMap.create().put("localNetId",SysUser.getLocalNetId())
                        .put("areaId",SysUser.getAreaId()).put("staffId",SysUser.getStaffId()).put("staffName",SysUser.getName()));
        new ServiceRequest(JSONObject.parseObject(param.toString()), "rms90Business2MosService", "queryPort",
                new PortCallback(this), new PortErrorListener(this),activity).send();
    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
