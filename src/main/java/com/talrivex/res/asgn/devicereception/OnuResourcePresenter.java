/*
 * Keeps a form's values in formValues and refills panelView from them. onDone opens
 * TypeDialogActivity with request code 567, and onActivityResult copies what it returns into
 * formValues. loadData queries terminals through onuRsQuerySer, which OnuResourceCallback answers.
 * onLoad first checks the form with getMsg, then sends sn/mac, resource type, both numbers and the
 * staff id to onuRsGetSer, which ResAsgnResponseHandler handles. attachView must run before
 * attachActivity, because attachActivity reads the list and panel views from the view.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.asgn.adapter.TerminalOutListAdapter;
import com.talrivex.res.asgn.listener.ResAsgnQueryCallback;
import com.talrivex.res.asgn.view.ButtonListView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Collects form values in formValues and lists terminals by order number or service number. It sends
 * sn/mac with a resource type picked from TypeDialogActivity.
 */
public class OnuResourcePresenter extends BasePresenter implements ResAsgnQueryCallback
{
    Activity activity;
    ButtonListView view;
    View panelView;
    /**
     * Keys read here are soNbr, accNbr, resTypeId and snOrMac. Any key returned by the type dialog
     * is also stored.
     */
    HashMap<String, Object> formValues = new HashMap<String, Object>();
    private Context context;
    private ListView4C listView; // 终端信息列表
    TerminalOutListAdapter adapter;
    /**
     * Shared with adapter. OnuResourceCallback replaces its rows with each answer.
     */
    ArrayList<HashMap<String, String>> terminalRows = new ArrayList<HashMap<String, String>>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A null result intent leaves the form unchanged.
        if (data != null)
        {
            Bundle bundle = data.getExtras();
            Iterator<String> iter = bundle.keySet().iterator();
            switch (requestCode)
            {
            // This must match the request code used in onDone. Every returned extra, such as
            // resTypeId and resTypeName, is copied into formValues before the panel is refilled.
            case 567:
                while (iter.hasNext())
                {
                    String key = iter.next();
                    onResult(key, StringUtil.valueOf(bundle.get(key)));
                }

                // The panel is refilled so that the chosen type appears in the form.
                PageBuilder.fillFromMap(panelView, formValues);

                break;
            default:
                break;
            }
        }
    }

    @Override
    public void attachActivity(Activity activity)
    {
        this.activity = activity;
        this.context = activity;
        listView = view.getListView();
        panelView = view.getPanelView();
        adapter = new TerminalOutListAdapter(context, terminalRows);
        listView.setAdapter(adapter);
    }

    @Override
    public void attachView(BaseView view)
    {
        this.view = (ButtonListView) view;
    }

    @Override
    protected void putExtra(String name, String value)
    {

    }

    @Override
    public void onLoad()
    {
        Msg msg = this.getMsg();
        // Code 1 means a form check failed. Its message is shown and no request is sent.
        if (msg.getCode() == 1)
        {
            AlertDialog.makeToast(context, MsgType.INFO, msg.getMsgInfo()).show();
        }
        else
        {
            // validateFlag is fixed to "N", and every form value passes through StringUtil.valueOf
            // before it is sent.
            JsonMap map = JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()).put("soNbr", StringUtil.valueOf(formValues.get("soNbr"))).put("accNbr", StringUtil.valueOf(formValues.get("accNbr"))).put("resTypeId", StringUtil.valueOf(formValues.get("resTypeId"))).put("snOrMac", StringUtil.valueOf(formValues.get("snOrMac"))).put("validateFlag", "N").put("staffId", SysUser.getStaffId());
            ServiceRequest request = new ServiceRequest(map.toJSONObject(), "rms502MosService", "onuRsGetSer", new ResAsgnResponseHandler(this), activity);
            request.execute();
        }
    }

    /**
     * 按订单号和业务号码查询终端信息
     */
    @Override
    public void loadData()
    {
        // No validation runs here, and only the order number and service number are sent.
        JsonMap map = JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()).put("soNbr", StringUtil.valueOf(formValues.get("soNbr"))).put("accNbr", StringUtil.valueOf(formValues.get("accNbr")));

        ServiceRequest request = new ServiceRequest(map.toJSONObject(), "rms502MosService", "onuRsQuerySer", new OnuResourceCallback(OnuResourcePresenter.this), activity);
        request.execute();
    }

    @Override
    public void onResult(String key, String value)
    {
        // A later value for the same key replaces the earlier one.
        formValues.put(key, value);
    }

    @Override
    public void onMessage(String key)
    {
        // The field is blanked instead of removed, so getMsg treats it as empty, and the panel is
        // refilled to show the blank.
        formValues.put(key, "");
        PageBuilder.fillFromMap(panelView, formValues);
    }

    @Override
    public Msg getMsg()
    {
        // Checks run in order and only the first failure is reported. With every field empty, the
        // message is the sn/mac one. With sn/mac set and only accNbr filled, the numbers check
        // passes and resTypeId is checked next.
        Msg msg = new Msg(0, "");
        if (StringUtil.isEmpty(formValues.get("snOrMac")))
        {
            msg.setCode(1);
            msg.setMsgInfo("SN码或MAC地址不能为空！");
        }
        else if (StringUtil.isEmpty(formValues.get("soNbr")) && StringUtil.isEmpty(formValues.get("accNbr")))
        {
            msg.setCode(1);
            msg.setMsgInfo("订单号和业务号码不能都为空！");
        }
        else if (StringUtil.isEmpty(formValues.get("resTypeId")))
        {
            msg.setCode(1);
            msg.setMsgInfo("资源类型不能为空！");
        }
        return msg;
    }

    @Override
    public void onDone()
    {
        Intent intent = new Intent("com.talrivex.ui.activity.TypeDialogActivity");
        Bundle bundle = new Bundle();
        // These two names match the resTypeName and resTypeId extras that onActivityResult copies
        // into formValues.
        bundle.putString("keyNodeName", "resTypeName");
        bundle.putString("valueNodeName", "resTypeId");
        bundle.putInt("resultCode", 567);
        bundle.putString("title", "资源类型");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 567);
    }

}
