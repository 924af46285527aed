/*
 * Runs the shelf detail form through three modes held in actionType: "show" displays a shelf
 * fetched by queryShelf, "modify" makes it editable, and "add" creates one under a parent
 * resource. The activity must come from attachActivity or attachFragment before attachView fills
 * the form and loads. handleAction moves show to modify and submits in the other modes. The
 * pending flag is shared with the callbacks to avoid a second load.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.presenter.ToolbarListener;
import com.talrivex.res.check.view.OperationView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

public class ShelfEditPresenter extends BasePresenter implements ToolbarListener {
    Activity activity;
    OperationView view;

    /**
     * Set when a load is started or deferred; QueryShelfCallback and ShelfEditErrorListener clear
     * it when the query ends.
     */
    boolean pending = false;
    /**
     * Copied from the "action" argument in attachView and changed by handleAction and
     * SaveShelfCallback.
     */
    String actionType = "";

    public ShelfEditPresenter() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == data) return;

        Bundle bundle = data.getExtras();

        // For this request code every returned key is written to the form, and the two
        // facility-model fields are blanked after each key, so a returned facilityModelName or
        // facilityModelId ends up empty too.
        if (575 == requestCode) {
            for (String key : bundle.keySet()) {
                PageBuilder.setValueByName(viewController.getView(), key, bundle.getString(key));
                PageBuilder.setValueByName(viewController.getView(), "facilityModelName", "");
                PageBuilder.setValueByName(viewController.getView(), "facilityModelId", "");
            }
        } else if (615 == requestCode) {
            // Here returned keys are copied into the form unchanged, with nothing cleared.
            for (String key : bundle.keySet()) {
                PageBuilder.setValueByName(viewController.getView(), key, bundle.getString(key));
            }
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.activity = activity;
    }

    @Override
    public void attachFragment(Fragment fragment) {
        super.attachFragment(fragment);
        this.activity = fragment.getActivity();
    }

    // Loads at once when an activity is attached, otherwise only marks the request as pending.
    public void loadWhenReady(boolean isReady) {
        if (isReady) {
            if (null != activity) {
                loadData();
            } else {
                pending = true;
            }
        }
    }

    @Override
    protected void putExtra(String key, String val) {
        params.put(key, val);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.view = (OperationView) viewController;
        actionType = arguments.getString("action", "");
        // Form fields are prefilled from the launch arguments before any query result overwrites
        // them.
        PageBuilder.fillFromBundle(this.view.getView(), arguments);

        // Add mode has no shelf to fetch; otherwise one load starts here, and a load deferred by
        // loadWhenReady (pending already true) makes this step skip.
        if (!pending && !"add".equalsIgnoreCase(actionType)) {
            loadData();
            pending = true;
        }
    }

    public void handleAction() {
        if ("show".equalsIgnoreCase(actionType)) {
            actionType = "modify";
            view.setOperationActionType(actionType);
        } else if ("modify".equalsIgnoreCase(actionType)) {
            submit();
        } else if ("add".equalsIgnoreCase(actionType)) {
            submit();
        }
    }

    @Override
    public void loadData() {
        // shelfId comes from the "id" argument, defaulting to empty; the page info asks for one
        // record, which matches QueryShelfCallback reading only the first entry.
        JsonMap shelfReq = JsonMap.create()
                .put("shelfId", arguments.getString("id", ""));

        JsonMap body = JsonMap.create()
                .put("ShelfReq", shelfReq)
                .put("pageInfo", JsonMap.create().put("pageNo", 1).put("pageSize", 1))
                .put("staffInfo", JsonMap.create()
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())
                        .put("staffId", SysUser.getStaffId())
                        .put("staffName", SysUser.getName())
                );

        new ServiceRequest(
                JSONObject.parseObject(body.toString()),
                "rms90Business2MosService",
                "queryShelf",
                new QueryShelfCallback(this),
                new ShelfEditErrorListener(this),
                activity).send();
    }

    @Override
    public void submit() {

        // A non-null message from the form view stops the save before any request is built.
        Msg msg = getMsg();
        if (null != msg) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR, msg.getMsgInfo())
                    .show();
            return;
        }

        String shelfId = params.get("id");
        String upperId = arguments.getString("upperId", "");
        String devComposeTemplate = arguments.getString("devComposeTemplate", "");
        JsonMap shelfReq = JsonMap.create();

        // Modify needs the shelf id from params. Add needs the parent id, which goes to rackId for
        // the RSCP template and to deviceId for SCP, while DP adds no parent key.
        if ("modify".equalsIgnoreCase(actionType)) {
            if (StringUtil.isBlank(shelfId)) {
                AlertDialog.makeToast(activity,
                        AlertDialog.MsgType.ERROR, "机框ID为空，无法进行修改操作！").show();
                return;
            }
            shelfReq.put("shelfId", shelfId);
        } else if ("add".equalsIgnoreCase(actionType)) {
            if (StringUtil.isBlank(upperId)) {
                AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR, "上级资源ID为空，无法进行新增操作！").show();
                return;
            } else {
                if ("RSCP".equalsIgnoreCase(devComposeTemplate)) {
                    shelfReq.put("rackId", upperId);
                } else if ("SCP".equalsIgnoreCase(devComposeTemplate)) {
                    shelfReq.put("deviceId", upperId);
                } else if ("DP".equalsIgnoreCase(devComposeTemplate)) {

                }
            }
        }

        // params are copied after the id keys, so a same-named params entry overrides shelfId,
        // rackId or deviceId; the following puts then force resSpecId, copy name into code and set
        // localNetId.
        for (String key : params.keySet()) {
            shelfReq.put(key, params.get(key));
        }

        shelfReq.put("resSpecId", "208101")
                .put("code", params.get("name"))
                .put("localNetId", SysUser.getLocalNetId());

        JsonMap body = JsonMap.create()
                .put("ShelfReq", shelfReq)
                .put("staffInfo", JsonMap.create()
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("staffId", SysUser.getStaffId())
                        .put("areaId", SysUser.getAreaId())
                        .put("staffName", SysUser.getName())
                );
        // Both add and modify are sent to the addShelf operation; they differ only in which id
        // keys ShelfReq carries.
        new ServiceRequest(
                JSONObject.parseObject(body.toString()),
                "rms90Business2MosService",
                "addShelf",
                new SaveShelfCallback(this),
                new SaveShelfErrorListener(this),
                activity).send();
    }

    @Override
    public Msg getMsg() {
        return PageBuilder.findMessage(view.getView());
    }

}
