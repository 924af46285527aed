/*
 * Drives a terminal change screen in two steps. onSubmit validates the form values in params
 * against the terminal type, and checkAllowChange asks rms90Itf2MosService whether the change is
 * allowed. On success, AllowChangeCallback calls submitChangeTerminal, whose callback finishes the
 * activity with RESULT_OK. originalInfo holds the old terminal read from the arguments and params
 * holds the values set on the screen; both requests send old serial and MAC from the first next to
 * new ones from the second. Factory and model are picked in separate activities whose results
 * return through onActivityResult.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrivex.res.maintain.callback.TerminalChangeView;
import com.talrivex.res.maintain.view.StbView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class TerminalChangePresenter extends BasePresenter implements
        TerminalChangeView {
    private Context context;
    private String terminalType;
    Activity activity;
    private StbView view;
    /**
     * Filled once in attachActivity, using the same field names that onActivityResult sets on the
     * page. Later steps read accNbr, iptvAccNbr, snCode, macAddress and isSendNms from it.
     */
    private HashMap<String, String> originalInfo = new HashMap<String, String>();

    /**
     * Request codes 575 and 38 are the ones passed to startActivityForResult in selectFactory and
     * selectModel. A result without extras changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras = null;
        if (data != null) {
            extras = data.getExtras();
        }
        if (extras != null) {
            switch (requestCode) {
                // A new factory clears model, serial and MAC, because selectModel offers models
                // for the chosen factory ID.
                case 575:
                    PageBuilder.setValueByName(viewController.getView(), "factoryName", extras.getString("NAME"));
                    PageBuilder.setValueByName(viewController.getView(), "factoryId", extras.getString("ID"));
                    PageBuilder.setValueByName(viewController.getView(), "modelName", "");
                    PageBuilder.setValueByName(viewController.getView(), "modelId", "");
                    PageBuilder.setValueByName(viewController.getView(), "snCode", "");
                    PageBuilder.setValueByName(viewController.getView(), "macAddress", "");
                    break;
                // A new model keeps the factory but clears serial and MAC.
                case 38:
                    PageBuilder.setValueByName(viewController.getView(), "modelName", extras.getString("DEVICE_MODEL"));
                    PageBuilder.setValueByName(viewController.getView(), "modelId", extras.getString(""));
                    PageBuilder.setValueByName(viewController.getView(), "snCode", "");
                    PageBuilder.setValueByName(viewController.getView(), "macAddress", "");
                    break;
            }
        }

    }

    @Override
    public void attachActivity(Activity activity) {
        // view is used below, so attachView must run before attachActivity, or this throws
        // NullPointerException.
        super.attachActivity(activity);
        this.activity = activity;
        terminalType = arguments.getString("terminalType");
        // Type 1 reads the ont-prefixed argument keys and shows the sendNms layout only when
        // isSendNms is Y. Types 4 and 2 read the STB keys, hide both send layouts and switch the
        // view to its STB layout. Any other type leaves originalInfo empty.
        if ("1".equalsIgnoreCase(terminalType)) {
            originalInfo.put("factoryName", arguments.getString("ontFactoryName", ""));
            originalInfo.put("factoryId", arguments.getString("ontFactoryId", ""));
            originalInfo.put("modelName", arguments.getString("ontModel", ""));
            originalInfo.put("modelId", arguments.getString("ontModelId", ""));
            originalInfo.put("isSendNms", arguments.getString("isSendNms", ""));
            originalInfo.put("macAddress", arguments.getString("mac", ""));
            originalInfo.put("snCode", arguments.getString("seriesCode", ""));
            originalInfo.put("accNbr", arguments.getString("accNbr", ""));
            originalInfo.put("soNbr", arguments.getString("soNbr", ""));
            view.setSendNmsLayoutVisibility("Y".equalsIgnoreCase(arguments.getString("isSendNms", "")));
        } else if ("4".equalsIgnoreCase(terminalType) || "2".equalsIgnoreCase(terminalType)) {
            originalInfo.put("modelName", arguments.getString("modelName", ""));
            originalInfo.put("factoryName", arguments.getString("factoryName", ""));
            originalInfo.put("macAddress", arguments.getString("stbMac", ""));
            originalInfo.put("iptvAccNbr", arguments.getString("iptvUserName", ""));
            originalInfo.put("accNbr", arguments.getString("accNbr", ""));
            originalInfo.put("soNbr", arguments.getString("soNbr", ""));
            view.setSendCertifyLayoutVisibility(false);
            view.setSendNmsLayoutVisibility(false);
            view.setStbView();
        }
        PageBuilder.fillFromStringMap(viewController.getView(), originalInfo, -1);

    }

    @Override
    public void onAttachContext(Context context) {
        super.onAttachContext(context);
        this.context = context;
    }

    @Override
    public void selectFactory(View v) {
        Intent intent = new Intent("com.talrivex.res.asgn.activity.FactoryQryHBActivity");
        Bundle data = new Bundle();
        data.putString("requestClass", getClass().getName());
        // The picker also receives 575 as its resultCode extra, together with requestClass and
        // serviceName.
        data.putInt("resultCode", 575);
        data.putString("serviceName", "rms90Itf2MosService");
        intent.putExtras(data);
        activity.startActivityForResult(intent, 575);

    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        this.view = (StbView) v;
    }

    @Override
    public void setSendCertify(boolean send) {
        // Stored as Y or N; when the old terminal had isSendNms Y, onSubmit needs at least one of
        // sendCertify and sendNms to be Y.
        params.put("sendCertify", send ? "Y" : "N");

    }

    @Override
    protected void putExtra(String key, String value) {
        // Values passed here go into params, the map that onSubmit validates and
        // submitChangeTerminal sends.
        params.put(key, value);
    }



    @Override
    public void selectModel(View v) {
        // A model can be picked only after a factory ID is in params. The ID goes to the picker as
        // factory_id, and 38 serves as both request code and resultCode extra.
        if (StringUtil.isEmpty(params.get("factoryId")))
            Toast.makeText(activity, "请先选择厂商", Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent("com.talrivex.res.asgn.activity.ModuleQryHBActivity");
            Bundle data = new Bundle();
            data.putString("factory_id", params.get("factoryId"));
            data.putString("serviceName", "rms90Itf2MosService");
            data.putString("requestClass", getClass().getName());
            data.putInt("resultCode", 38);
            intent.putExtras(data);
            activity.startActivityForResult(intent, 38);
        }
    }

    @Override
    public void setSendNms(boolean send) {
        params.put("sendNms", send ? "Y" : "N");
    }


    /**
     * Sends the type, the account number, the new serial and MAC from params, and the old serial
     * and MAC from originalInfo; soNbr is sent empty here and in the next request.
     */
    public void checkAllowChange() {
        JsonMap map = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getName())
                .put("accNbr", StringUtil.nullToEmpty(originalInfo.get("accNbr")))
                .put("soNbr", "")
                .put("typeId", terminalType)
                .put("snCode", StringUtil.nullToEmpty(params.get("snCode")))
                .put("macAddress", StringUtil.nullToEmpty(params.get("macAddress")))
                .put("oldSn", StringUtil.nullToEmpty(originalInfo.get("snCode")))
                .put("oldMac", StringUtil.nullToEmpty(originalInfo.get("macAddress")));
        ServiceRequest request = new ServiceRequest(map.toJSONObject(), "rms90Itf2MosService", "allowChangeTerminal", new AllowChangeCallback(this), activity);
        request.send();
    }

    /**
     * Called from AllowChangeCallback after a zero result code. It resends the same identity
     * fields plus factory, model, iptvAccNbr and the two send flags.
     */
    public void submitChangeTerminal(){
        JsonMap map = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getName())
                .put("accNbr", StringUtil.nullToEmpty(originalInfo.get("accNbr")))
                .put("soNbr", "")
                .put("typeId", terminalType)
                .put("iptvAccNbr", StringUtil.nullToEmpty(originalInfo.get("iptvAccNbr")))
                .put("factoryId", StringUtil.nullToEmpty(params.get("factoryId")))
                .put("factoryName", StringUtil.nullToEmpty(params.get("factoryName")))
                .put("modelId", StringUtil.nullToEmpty(params.get("modelId")))
                .put("modelName", StringUtil.nullToEmpty(params.get("modelName")))
                .put("snCode", StringUtil.nullToEmpty(params.get("snCode")))
                .put("macAddress", StringUtil.nullToEmpty(params.get("macAddress")))
                .put("oldSn", StringUtil.nullToEmpty(originalInfo.get("snCode")))
                .put("oldMac", StringUtil.nullToEmpty(originalInfo.get("macAddress")))
                .put("sendCertify", StringUtil.nullToEmpty(params.get("sendCertify")))
                .put("sendNms", StringUtil.nullToEmpty(params.get("sendNms")));
        ServiceRequest request = new ServiceRequest(map.toJSONObject(), "rms90Itf2MosService", "changeTerminalRequest", new ChangeTerminalCallback(this), activity);
        request.send();
    }



    @Override
    public void onSubmit() {
        // Checks run in order and stop at the first failure. Factory name is always required,
        // model name only for type 1, and types 4 and 2 need a MAC; any other case, including type
        // 1 with a model, needs SN or MAC. Example: type 1 with a model set but SN and MAC both
        // empty falls through to the last branch and shows the SN and MAC message.
        if (StringUtil.isEmpty(params.get("factoryName"))) {
            viewController.showAlertDialog("生产厂商不能为空！");
            return;
        } else if (StringUtil.isEmpty(params.get("modelName")) && "1".equalsIgnoreCase(terminalType)) {
            viewController.showAlertDialog("设备型号不能为空！");
            return;
        } else if ("4".equalsIgnoreCase(terminalType) || "2".equalsIgnoreCase(terminalType)) {
            if (StringUtil.isEmpty(params.get("macAddress"))) {
                viewController.showAlertDialog("MAC地址不能为空！");
                return;
            }
        } else if (StringUtil.isEmpty(params.get("macAddress"))
                && StringUtil.isEmpty(params.get("snCode"))) {
            viewController.showAlertDialog("SN和MAC地址不能为空！");
            return;
        }
        // isSendNms is stored only for type 1, so for other types this check always passes. When
        // it is Y, sendCertify or sendNms must be Y.
        if ("Y".equalsIgnoreCase(originalInfo.get("isSendNms"))
                && !"Y".equalsIgnoreCase(params.get("sendCertify"))
                && !"Y".equalsIgnoreCase(params.get("sendNms"))) {
            viewController.showAlertDialog("请选择发送平台！");
            return;
        }
        // Passing every check only starts the allow-change request; the change itself is submitted
        // from its callback.
        checkAllowChange();
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
