/*
 * Handles the edit screen's save button as a small state machine keyed by the action in params. In
 * show mode it switches the form and the detail presenter into modify. For add or modify it
 * validates the form and sends advertisementSave with the edit presenter's fields. setPresenters
 * must run before submit or putField, since it finds the edit presenter and the WatermarkPresenter
 * that those methods use; AdvertSaveCallback then sets the next action from the reply.
 */
package com.talrivex.res.businesshall.advert.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.res.businesshall.View.EditableDialogView;
import com.talrivex.res.businesshall.advert.AdvertPresenter;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.WatermarkPresenter;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AdvertSavePresenter extends BasePresenter implements AdvertPresenter {

    EditableDialogView view;
    Activity activity;
    /**
     * Found in setPresenters; its params hold the form values sent on save.
     */
    AdvertEditPresenterImpl editPresenter;
    /**
     * Given the saved id and the show or modify mode, then asked to refresh its list.
     */
    WatermarkPresenter detailPresenter;
    private List<Presenter> presenters = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachContext(Context context) {

    }

    @Override
    public void attachFragment(Fragment fragment) {

    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        view = (EditableDialogView) baseView;
    }

    public void setPresenters(List<Presenter> presenters) {
        this.presenters = presenters;
        // If the list holds several presenters of one type, the last one wins.
        for (Presenter present : presenters) {
            if (present instanceof AdvertEditPresenterImpl) {
                editPresenter = (AdvertEditPresenterImpl) present;
            } else if (present instanceof WatermarkPresenter) {

                detailPresenter = (WatermarkPresenter) present;
            }
        }
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    /**
     * Stores the value in this presenter's params; an id is also copied into the edit presenter's
     * params, where its attachView reads the id to load.
     */
    public void putField(String key, String value) {
        params.put(key, value);
        if ("id".equalsIgnoreCase(key)) {
            editPresenter.getParams().put(key, value);
        }

    }

    /**
     * Returns Date.compareTo of the two parsed values, which is -1, 0 or 1; for example, a start
     * at 10:00:00 and an end at 09:00:00 on the same day gives 1. Unparseable or null input is
     * caught and gives -2, which the check in submit lets through.
     */
    public int compareDate(String beginDate, String endDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        int flag = -2;
        try {
            Date bDate = df.parse(beginDate);
            Date eDate = df.parse(endDate);
            flag = bDate.compareTo(eDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public HashMap<String, String> getParams() {
        return params;
    }


    @Override
    public void submit() {
        // In show mode the button turns on editing instead of saving.
        String action = params.get("action");
        if ("show".equalsIgnoreCase(action)) {
            //处理show，modify
            params.put("action", "modify");
            view.setEditable(true);
            detailPresenter.setOperationType("modify");
            detailPresenter.refreshList();
        } else {

            // The first validation message from the form blocks the save.
            Msg msg = editPresenter.getMsg();
            if (msg != null && !StringUtil.isBlank(msg.getMsgInfo())) {
                AlertDialog.makeToast(activity, MsgType.INFO,
                        msg.getMsgInfo()).show();
                return;
            }
            //校验结束时间不能早于开始时间
            int flag = compareDate((String) editPresenter.getParams().get("startTime"), (String)editPresenter.getParams().get
                    ("endTime"));
            // Only a start strictly after the end blocks; equal times and unparseable ones (-2)
            // pass.
            if (flag == 1) {
                AlertDialog.makeToast(activity, MsgType.INFO,
                        "结束时间不能早于开始时间!").show();
                return;
            }
            JsonMap headRequest = JsonMap.create();
            HashMap<String, String> map = editPresenter.getParams();
            // Copies every form field into the request; id is sent only when the action is not
            // add.
            for (String key1 : map.keySet()) {
                String value = map.get(key1);
                if ("id".equalsIgnoreCase(key1)) {
                    if (!"add".equalsIgnoreCase(action))
                        headRequest.put(key1, value);
                } else {
                    headRequest.put(key1, value);
                }
            }

            // The user's local net and area are added after the form fields.
            headRequest.put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId());
            JsonMap rootRequest = JsonMap.create().put("AdvertisementSaveReq", JsonMap.create().put("advertisement", headRequest));
            ServiceRequest request = new ServiceRequest(rootRequest.toJSONObject(),
                    "rms2MosService",
                    "advertisementSave",
                    new AdvertSaveCallback(this, action), activity);
            request.execute();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
