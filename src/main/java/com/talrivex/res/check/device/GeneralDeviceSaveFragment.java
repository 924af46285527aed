/*
 * Presents a device creation form. Picker activities return their choices through
 * onActivityResult, which stores IDs in params or writes values straight into named form fields,
 * and putExtra also feeds params. submit validates the page through getMsg, builds a request with
 * device, sub-device and staff sections from params and the logged-in user, and sends it to
 * generalDeviceSave, where DeviceSaveResultListener handles the reply. attachView must supply a
 * CascadeView, because getMsg and the result handling both use it.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.presenter.CancelListener;
import com.talrivex.res.check.view.CascadeView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;

import java.util.Set;

public class GeneralDeviceSaveFragment extends BasePresenter implements CancelListener {

    /**
     * Set by attachView through a cast, so a view that is not a CascadeView fails at that point.
     */
    private CascadeView cascadeView;
    /**
     * Kept from attachActivity for the toasts, the service request and the save listener's
     * dialogs.
     */
    Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent leaves both params and the form untouched.
        if (data != null) {
            Bundle resultBundle = data.getExtras();
            Set<String> keys = resultBundle.keySet();
            switch (requestCode) {
                // Location picker: the OLT and PON port IDs are blanked first, so a selection that
                // lacks them does not keep stale values. The cascade info is cleared with -1
                // before the new keys are read.
                case 572:
                    params.put("ponPortId", "");
                    params.put("oltDeviceId", "");
                    cascadeView.clearCascadeInfo(-1);
                    for (String key : keys) {
                        // Keys match case-insensitively, so "stationid" and "stationId" both land
                        // in params under the camel-case name.
                        if ("stationid".equalsIgnoreCase(key)) {
                            params.put("stationId", resultBundle.getString(key, ""));
                        } else if ("roomid".equalsIgnoreCase(key)) {
                            params.put("roomId", resultBundle.getString(key, ""));
                        } else if ("exchid".equalsIgnoreCase(key)) {
                            params.put("exchId", resultBundle.getString(key, ""));
                        } else if ("oltdeviceid".equalsIgnoreCase(key)) {
                            params.put("oltDeviceId", resultBundle.getString(key, ""));
                        } else if ("ponportid".equalsIgnoreCase(key)) {
                            params.put("ponPortId", resultBundle.getString(key, ""));
                        } else if ("oltDeviceName".equalsIgnoreCase(key)) {
                            // The name fields and the upper ODD ID go into the form field named by
                            // the key as it arrived, not into params.
                            PageBuilder.setValueByName(viewController.getView(), key, resultBundle.getString(key, ""));
                        } else if ("ponPortName".equalsIgnoreCase(key)) {
                            PageBuilder.setValueByName(viewController.getView(), key, resultBundle.getString(key, ""));
                        } else if ("upperOddName".equalsIgnoreCase(key)) {
                            PageBuilder.setValueByName(viewController.getView(), key, resultBundle.getString(key, ""));
                        } else if ("upperOddId".equalsIgnoreCase(key)) {
                            PageBuilder.setValueByName(viewController.getView(), key, resultBundle.getString(key, ""));
                        }
                    }
                    // Returning here skips the generic copy below, so keys from this picker that
                    // match none of the branches are dropped.
                    return;
                // Connector picker: connector_id and connector_name become the upperOddPort ID and
                // name fields, and the case returns before the generic copy.
                case 573:
                    String upperOddPortIdTmp = resultBundle.getString("connector_id");
                    PageBuilder.setValueByName(viewController.getView(), "upperOddPortId", upperOddPortIdTmp);
                    String upperOddPortNameTmp = resultBundle.getString("connector_name");
                    PageBuilder.setValueByName(viewController.getView(), "upperOddPortName", upperOddPortNameTmp);
                    return;
                case 622:
                    params.put("ponPortId", "");
                    params.put("oltDeviceId", "");
                    // Unlike 572, this case falls through to the generic copy, and the cascade is
                    // cleared with its own request code.
                    cascadeView.clearCascadeInfo(622);
                    break;
                default:
                    break;
            }
            // Every other result is copied into the form field of the same name
            for (String key : keys) {
                // Bundle.getString with a default writes "" when the value is null or not a
                // String.
                PageBuilder.setValueByName(viewController.getView(), key, resultBundle.getString(key, ""));
            }
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.activity = activity;
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        cascadeView = (CascadeView) view;
    }

    @Override
    public Msg getMsg() {
        // submit treats a non-null Msg as a validation failure and shows its text.
        return PageBuilder.findMessage((ViewGroup) cascadeView.getView());
    }

    @Override
    public void submit() {
        Msg msg = getMsg();
        // A validation failure stops here, so nothing is sent.
        if (msg != null) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR, msg.getMsgInfo()).show();
        } else {
            // The name value fills both name and code. Subtype, template, speciality, status and
            // priority are fixed strings, and the user fields come from SysUser. The sub-device
            // fields mirror the params keys filled by the pickers, with the keys lowercased.
            JsonMap pagemap = JsonMap.create()
                    .put("device",
                            JsonMap.create()
                                    .put("subtype", "20017")
                                    .put("name", params.get("name"))
                                    .put("code", params.get("name"))
                                    .put("stationId", params.get("stationId"))
                                    .put("roomId", params.get("roomId"))
                                    .put("exchId", params.get("exchId"))
                                    .put("composetemplate", "5")
                                    .put("speciality", "5")
                                    .put("sts", "30")
                                    .put("priority", "999")
                                    .put("localNetId", SysUser.getLocalNetId())
                                    .put("serviceAreaId", SysUser.getAreaId()))
                    .put("subDevice",
                            JsonMap.create()
                                    .put("level", "2")
                                    .put("upperoddportname",
                                            params.get("upperOddPortName"))
                                    .put("upperoddportid",
                                            params.get("upperOddPortId"))
                                    .put("upperoddname",
                                            params.get("upperOddName"))
                                    .put("upperoddid", params.get("upperOddId"))
                                    .put("ponportname", params.get("ponPortName"))
                                    .put("ponportid", params.get("ponPortId"))
                                    .put("gjdevicename",
                                            params.get("gjDeviceName"))
                                    .put("gjdeviceid", params.get("gjDeviceId"))
                                    .put("oltdevicename",
                                            params.get("oltDeviceName"))
                                    .put("oltdeviceid", params.get("oltDeviceId"))
                                    .put("distributename",
                                            params.get("distributeName"))
                                    .put("distribute", params.get("distribute")))
                    .put("AllDeviceStaffInfoForJson", JsonMap.create()
                            .put("staffId", SysUser.getStaffId())
                            .put("staffName", SysUser.getName())
                            .put("localNetId", SysUser.getLocalNetId())
                            .put("areaId", SysUser.getAreaId()));
            // The JsonMap is serialized and reparsed into a fastjson JSONObject for
            // ServiceRequest. The reply goes to DeviceSaveResultListener, which reads this
            // fragment's activity and viewController.
            new ServiceRequest(JSONObject.parseObject(pagemap.toString()),
                    "rms2MosService", "generalDeviceSave",
                    new DeviceSaveResultListener(this), activity).send();
        }
    }

    @Override
    protected void putExtra(String key, String value) {
        // Every form value reported through putExtra lands in params, where submit and the picker
        // results share it.
        params.put(key, value);
    }
}
