/*
 * Updates the maintenance and business status of one or more ports. onActivityResult fills the
 * form from a picker with request code 615, and putExtra collects the form values in params.
 * submit sends the port IDs from the fragment arguments, with maintSts and busiSts, to
 * updatePortStatus, and PortStatusResultListener handles the reply.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.presenter.ConfirmListener;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;

import java.util.Set;

public class PortStatusFragment extends BasePresenter implements ConfirmListener {

    Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                // Only request code 615 is handled. Every extra is written into the form field of
                // the same name, and getString gives null for a value that is not a String.
                case 615:
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        PageBuilder.setValueByName(viewController.getView(), key, bundle.getString(key));
                    }
                    break;
            }
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.activity = activity;
    }

    @Override
    protected void putExtra(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void submit() {
        // portIds comes in the fragment arguments as one string and is sent as is, or empty when
        // it is absent.
        String portIds = arguments.getString("portIds", "");
        JsonMap pagemap = JsonMap.create()
                .put("PortReq",
                        JsonMap.create().put("portId", portIds)
                                .put("maintSts", params.get("maintSts"))
                                .put("busiSts", params.get("busiSts")));
        new ServiceRequest(JSONObject.parseObject(pagemap.toString()), "rms90Business2MosService", "updatePortStatus",
                new PortStatusResultListener(this), new PortStatusNoOpListener(this), activity).send();
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
