/*
 * Drives a competitor detail screen in three modes, show, modify and add, taken from the "action"
 * launch argument. attachActivity records the mode on the ActionStateView and, unless adding,
 * loads the record by id through CompetitorDetailCallback. submit either switches show mode to
 * modify, or sends the fields held in params to rms652MosService as a competitorUpdate or
 * competitorSave call. CompetitorSaveCallback reports the result and copies the saved record back
 * into params. attachView must run before attachActivity, because attachActivity calls the view.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.res.grid.presenter.SubmitView;
import com.talrivex.res.grid.view.ActionStateView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.Set;

/**
 * 竞争者详情
 *
 */
public class CompetitorDetailPresenter extends BasePresenter implements SubmitView {

    Activity activity;
    /**
     * The mode string is compared case-insensitively; CompetitorSaveCallback also reads it to
     * decide whether to finish the activity after a save.
     */
    String actState = "";
    private ActionStateView view;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each extra returned by a child screen is written into the view element tagged with its
        // key; Bundle.getString gives null for extras that are not strings.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    String value = bundle.getString(key);

                    PageBuilder.setValueByTag(getController().getView(), key, value);
                }
            }
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.activity = activity;
        Bundle arguments = this.arguments;

        actState = arguments.getString("action", "");
        view.setActState(actState);
        // The id goes into params, so loadData and submit both read it from the same map.
        params.put("id", arguments.getString("id", ""));

        // Add mode has no record to fetch yet; every other mode, including an empty action, loads
        // at once.
        if (!"add".equalsIgnoreCase(actState)) {
            loadData();
        }
    }

    @Override
    public void attachView(BaseView v) {
        // The view is stored before super.attachView, so it is already set for anything the base
        // class triggers.
        view = (ActionStateView) v;
        super.attachView(v);
    }

    @Override
    protected void putExtra(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void loadData() {
        // An empty id shows a toast and no request is sent.
        if (StringUtil.isEmpty(params.get("id"))) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "竞争者ID不能为空！")
                    .show();
            return;
        }

        // The competitor id is sent under the key addrId.
        JsonMap jsonMap = JsonMap.create()
                .put("addrId", params.get("id"))
                .put("operation_type", "competitor_list_select");

        new ServiceRequest(jsonMap.toJSONObject(), "rms2MosService",
                "cpnCommonQuery", new CompetitorDetailCallback(this), activity).execute();
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void submit() {
        String backId = "";
        // In show mode the first submit only switches the screen to modify mode; nothing is sent
        // until the next submit.
        if ("show".equalsIgnoreCase(actState)) {
            actState = "modify";
            view.setActState(actState);
        } else {
            if ("modify".equalsIgnoreCase(actState)) {
                backId = "competitorUpdate";

            } else if ("add".equalsIgnoreCase(actState)) {
                backId = "competitorSave";
            }
            // The keys are read from params in lower case and sent under camel-case names; a key
            // not present in params is sent as null.
            JsonMap jsonMap = JsonMap.create()
                    .put("name", params.get("name"))
                    .put("carrierOperator", params.get("carrieroperator"))
                    .put("haveBand", params.get("haveband"))
                    .put("bandTariff", params.get("bandtariff"))
                    .put("bandRate", params.get("bandrate"))
                    .put("bandAccessMode", params.get("bandaccessmode"))
                    .put("bandEndDate", params.get("bandenddate"))
                    .put("customerTel1", params.get("customertel1"))
                    .put("id", params.get("id"));

            // Wraps the field map as the single competitorForJson entry of the request body.
            jsonMap = JsonMap.create().put("competitorForJson", jsonMap);

            new ServiceRequest(jsonMap.toJSONObject(), "rms652MosService", backId,
                    new CompetitorSaveCallback(this),
                    activity).execute();
        }
    }
}
