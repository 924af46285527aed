/*
 * Drives a patrol-log form hosted in a CheckFixDetailActivity. It either shows an existing record
 * read-only or opens an editable form, and on refresh it validates the collected fields and saves
 * them. readIntent takes id and resId from the arguments, attachFragment supplies the activity,
 * and attachView picks the mode from the "action" argument. Values reach params through putExtra;
 * refresh copies them into the save request.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.res.check.activity.CheckFixDetailActivity;
import com.talrivex.res.check.presenter.RefreshListener;
import com.talrivex.res.check.view.EditableInfoView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

public class PatrolLogPresenter extends BasePresenter implements RefreshListener {
    private Context context;
    Activity activity;
    CheckFixDetailActivity detailActivity;
    EditableInfoView view;
    private String id = "";
    private String resId = "";
    private String resType = "";
    HashMap<String, Object> params4 = new HashMap<String, Object>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        id = arguments.getString("id");
        resId = arguments.getString("resId");
        // resType is fixed to "4" here whatever the arguments hold, so the blank check in refresh
        // can only trip before readIntent has run.
        resType = "4";
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.context = fragment.getActivity();
        this.activity = fragment.getActivity();
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        this.detailActivity = (CheckFixDetailActivity) activity;
    }

    @Override
    protected void putExtra(String key, String val) {
        params.put(key, val);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);

        this.view = (EditableInfoView) view;
        // "show" loads and locks the form, "add" makes it editable, and any other action value
        // leaves the view as attached.
        if ("show".equals(arguments.get("action"))) {
            loadData();

        } else if ("add".equals(arguments.get("action"))) {
            this.view.isEditable(true);
        }

    }

    @Override
    public void refresh() {
        // A coordinate counts as missing only when it is blank and also converts to 0; either
        // missing coordinate stops the save with a warning.
        if ((StringUtil.isBlank(params.get("lat")) && ValueConverter.toInt(params.get("lat")) == 0)||
                (StringUtil.isBlank(params.get("lng")) && ValueConverter.toInt(params.get("lng")) == 0)){
            AlertDialog.makeToast(context,AlertDialog.MsgType.WARN,"请在获取经纬度信息后，点击保存！").show();
        }else if (StringUtil.isBlank(params.get("staffname"))||StringUtil.isBlank(params.get("staffid"))
                ||StringUtil.isBlank(params.get("recoder"))){
            // staffname, staffid and recoder must all be non-blank before resId and resType are
            // checked.
            AlertDialog.makeToast(context,AlertDialog.MsgType.WARN,"请完备信息！").show();
        } else {
            if (StringUtil.isBlank(resId)) {
                AlertDialog.makeToast(context,
                        AlertDialog.MsgType.WARN,
                        "未获取到设备id！").show();
            } else if (StringUtil.isBlank(resType)) {
                AlertDialog.makeToast(context,
                        AlertDialog.MsgType.WARN,
                        "未获取到设备类型！").show();
            } else {
                // Every params entry is copied first, so the explicit resId, resType, staffId and
                // staffName puts that follow override same-named form values; staffId comes from
                // the login name, not from params.
                JsonMap patrolLogReq = JsonMap.create();
                for (String key : params.keySet()) {
                        patrolLogReq.put(key,params.get(key));
                }
                patrolLogReq.put("resId",resId).put("resType",resType).put("staffId",SysUser.getLoginName())
                        .put("staffName",params.get("staffname"));

                new ServiceRequest(patrolLogReq.toJSONObject(),"rms652MosService","patrolLogSave",
                        new RecordSaveCallback(this),activity)
                        .send();
            }
        }
    }

    @Override
    public void loadData() {
        // The form is locked before the id check, so it stays read-only even when no id was
        // supplied and nothing is queried.
        view.isEditable(false);//form 不可修改
        if (StringUtil.isBlank(id)) {
            AlertDialog.makeToast(context,
                    AlertDialog.MsgType.WARN,
                    "未获取到巡维id！").show();
        } else {
            JsonMap patrolLogReq = JsonMap.create();
            // operation_type selects the patrol-log query on the shared cpnCommonQuery operation.
            patrolLogReq.put("id", id).put("operation_type","patrol_log_query");
            new ServiceRequest(
                    patrolLogReq.toJSONObject(),
                    "rms652MosService",
                    "cpnCommonQuery",
                    new InfoQueryCallback(this),
                    activity)
                    .send();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
