/*
 * Drives a form panel for submitting an ONU, keeping field values in formData and pushing them
 * into the panel with PageBuilder.fillFromMap. clearResult opens a type picker activity, and
 * onActivityResult merges the extras it returns back into formData. onFinish validates through
 * getMsg and then sends the form, with OnuInstallCallback handling the reply. attachView has to
 * run before attachActivity, because attachActivity reads the panel from the view.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.asgn.listener.ResAsgnResultCallback;
import com.talrivex.res.asgn.view.PanelDialogView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * onu入库界面的Presenter类
 */
public class OnuInstallPresenter extends BasePresenter implements ResAsgnResultCallback {
    private Activity activity;
    private Context context;
    PanelDialogView view;
    View panelView;
    /**
     * Form state keyed by field id; the panel shows whatever this map holds after each fillFromMap
     * call.
     */
    HashMap<String, Object> formData = new HashMap<String, Object>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// A null result Intent is ignored; request code 567 is the one clearResult starts the picker
	// with.
	if (data != null) {
	    Bundle bundle = data.getExtras();
	    Set<String> keys = bundle.keySet();
	    Iterator<String> iterator = keys.iterator();
	    switch (requestCode) {
	    case 567:
		while (iterator.hasNext()) {
		    String key = iterator.next();
		    // Every returned extra is stored as text through showDialog, and the panel is
		    // refreshed once after the loop.
		    showDialog(key, StringUtil.toText(bundle.get(key)));
		}
		PageBuilder.fillFromMap(panelView, formData);
		break;
	    }
	}
    }

    @Override
    public void attachActivity(Activity activity) {
	this.activity = activity;
	this.context = activity;
	panelView = view.getPanelView();
    }

    @Override
    public void attachView(BaseView aView) {
	view = (PanelDialogView) aView;
    }

    @Override
    public void showMessage(String fieldId) {
	// Clears one field by storing an empty string, then refreshes the panel.
	formData.put(fieldId, "");
	PageBuilder.fillFromMap(panelView, formData);
    }

    @Override
    public void showDialog(String id, String text) {
	// Only records the value; the panel is not redrawn until the next fillFromMap.
	formData.put(id, text);
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void onFinish() {
	Msg msg = getMsg();
	// Code 1 means validation failed, and the reason is shown as a toast; otherwise the request
	// combines formData fields with the signed-in user's net, area and staff ids.
	if (msg.getCode() == 1) {
	    AlertDialog.makeToast(context, MsgType.INFO, msg.getMsgInfo()).show();
	} else {
	    JsonMap params = JsonMap.create();
	    params.put("localNetId", SysUser.getLocalNetId());
	    params.put("areaId", SysUser.getAreaId());
	    String soNbr = StringUtil.toText(formData.get("soNbr"));
	    params.put("soNbr", soNbr);
	    params.put("accNbr", StringUtil.toText(formData.get("accNbr")));
	    params.put("resTypeId", StringUtil.toText(formData.get("resTypeId")));
	    params.put("snOrMac", StringUtil.toText(formData.get("snOrMac")));
	    params.put("staffId", SysUser.getStaffId());
	    ServiceRequest serviceRequest = new ServiceRequest(
		    params.toJSONObject(), "rms502MosService", "onuRsPutSer",
		    new OnuInstallCallback(this), activity);
	    serviceRequest.execute();
	}
    }

    @Override
    public Msg getMsg() {
	Msg msg = new Msg(0, "");

	// snOrMac is checked before resTypeId, so when both are empty only the snOrMac message is
	// returned.
	if (StringUtil.isEmpty(formData.get("snOrMac"))) {
	    msg.setCode(1);
	    msg.setMsgInfo("SN码或MAC地址不能为空！");
	} else if (StringUtil.isEmpty(formData.get("resTypeId"))) {
	    msg.setCode(1);
	    msg.setMsgInfo("资源类型不能为空！");
	}
	return msg;
    }

    @Override
    public void clearResult() {
	Intent intent = new Intent("com.talrivex.ui.activity.TypeDialogActivity");
	Bundle bundle = new Bundle();
	// Tells the picker which result keys to use for the chosen type's name and id, which
	// onActivityResult then copies into formData.
	bundle.putString("keyNodeName", "resTypeName");
	bundle.putString("valueNodeName", "resTypeId");
	bundle.putInt("resultCode", 567);
	bundle.putString("title", "资源类型");
	intent.putExtras(bundle);
	activity.startActivityForResult(intent, 567);
    }
}
