/*
 * Drives the rack detail page in one of three modes taken from the "action" argument: show, modify
 * or add. Form values live in the inherited params map: loadData queries one rack, and
 * RackEditQueryCallback copies its fields into params and the view, while putExtra writes edits
 * into the same map. onActionClick moves show to modify, or submits in modify and add. submit
 * validates the form and sends a rackforjson payload built from params, ids and staff fields, and
 * RackSaveCallback then finishes the page or returns it to show.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.presenter.ProgressListener;
import com.talrivex.res.check.view.OperationTypeView;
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

public class RackEditPresenter extends BasePresenter implements ProgressListener
{
  Activity activity;
  OperationTypeView view;
  /**
   * Set when attachView sends the query or when loadIfVisible runs with no activity;
   * RackEditQueryCallback and RackEditLoadListener reset it.
   */
  boolean pendingLoad = false;
  String action = "";

  @Override
  public void attachActivity(Activity activity)
  {
    super.attachActivity(activity);
    this.activity = activity;
  }

  @Override
  public void attachFragment(Fragment fragment)
  {
    super.attachFragment(fragment);
    // The fragment's activity is used for toasts, requests and results; Fragment.getActivity()
    // returns null while the fragment is detached.
    activity = fragment.getActivity();
  }

  public void loadIfVisible(boolean visible)
  {
    // Only a visible page loads; without an activity, the load is deferred by setting pendingLoad
    // instead of sending a request.
    if (visible) {
      if (activity != null)
        loadData();
      else
        pendingLoad = true;
    }
  }

  @Override
  protected void putExtra(String key, String value) {
    params.put(key, value);
  }

  @Override
  public void attachView(BaseView view)
  {
    super.attachView(view);
    this.view = ((OperationTypeView)viewController);
    action = arguments.getString("action", "");
    // An add page has no rack to query yet, so no load is sent. pendingLoad is set right after
    // sending, so a repeated attachView does not send the query again before a callback resets the
    // flag.
    if (!pendingLoad && !"add".equalsIgnoreCase(action)) {
      loadData();
      pendingLoad = true;
    }
  }

  public void onActionClick(){
    // Moving from show to modify sends nothing and only re-renders the view's actions. An action
    // value outside show, modify and add is ignored.
    if ("show".equalsIgnoreCase(action)) {
      action = "modify";
      view.setOperationActionType(action);
    }else if ("modify".equalsIgnoreCase(action)) {
      submit();
    }else if ("add".equalsIgnoreCase(action)) {
      submit();
    }
  }

  @Override
  public void loadData() {
    // Asks for a single rack (pageNo 1, pageSize 1) using the "id" argument as rackId, or an empty
    // string when that argument is absent.
    JsonMap data = JsonMap.create()
        .put("RackReq", JsonMap.create().put("rackId", arguments.getString("id", "")))
        .put("pageInfo", JsonMap.create().put("pageNo", Integer.valueOf(1)).put("pageSize", Integer.valueOf(1)))
        .put("staffInfo", JsonMap.create()
        .put("localNetId", SysUser.getLocalNetId())
        .put("areaId", SysUser.getAreaId())
        .put("staffId", SysUser.getStaffId())
        .put("staffName", SysUser.getName()));

    new ServiceRequest(JSONObject.parseObject(data.toString()), "rms90Business2MosService", "queryRack", new RackEditQueryCallback(this), new RackEditLoadListener(this), this.activity)
        .send();
  }

  @Override
  public void submit() {
    // A non-null message from the form stops the save and is shown as an error toast; null means
    // the form passed.
    Msg errMsg = getMsg();
    if (errMsg != null) {
      AlertDialog.makeToast(activity, MsgType.ERROR, errMsg.getMsgInfo()).show();
      return;
    }

    String rackId = params.get("rackId");
    String upperId = arguments.getString("upperId", "");
    JsonMap data = JsonMap.create();

    // Modify needs the rackId that the detail query placed in params, and add needs the device id
    // passed in as upperId. Any other mode continues without either id.
    if ("modify".equalsIgnoreCase(action)) {
      if (StringUtil.isEmpty(rackId)) {
        AlertDialog.makeToast(activity, MsgType.ERROR, "机架ID为空，无法进行修改操作！").show();
        return;
      }

      data.put("rackId", rackId);
    }
    else if ("add".equalsIgnoreCase(action)) {
      if (StringUtil.isEmpty(upperId)) {
        AlertDialog.makeToast(activity, MsgType.ERROR, "设备ID为空，无法进行新增操作！").show();
        return;
      }

      data.put("deviceId", upperId);
    }

    // Params are copied after rackId and deviceId, so a params entry with the same key replaces
    // the value put above.
    for (String key : params.keySet()) {
      data.put(key, params.get(key));
    }

    // The fixed resSpecId and the staff fields are put last, so they override any params entry
    // with the same name.
    data.put("resSpecId", "208001");
    data.put("localNetId", SysUser.getLocalNetId());
    data.put("staffId", SysUser.getStaffId());
    data.put("areaId", SysUser.getAreaId());
    data.put("staffName", SysUser.getName());

    JsonMap obj = JsonMap.create().put("rackforjson", data);

    new ServiceRequest(JSONObject.parseObject(obj.toString()), "rms90Business2MosService","saveUpdateRack", new RackSaveCallback(this), new RackSaveListener(this), this.activity)
        .send();
  }

  @Override
  public Msg getMsg()
  {
    return PageBuilder.findMessage(view.getView());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Both branches copy every returned extra into the form field with the same name. For 575, the
    // two facilityModel fields are cleared first so values from an earlier pick do not remain when
    // the new result leaves them out.
    if (data != null)
    {
      Bundle bundle = data.getExtras();
      if (575 == requestCode) {
        PageBuilder.setValueByName(viewController.getView(), "facilityModelName", "");
        PageBuilder.setValueByName(viewController.getView(), "facilityModelId", "");
        for (String key : bundle.keySet()) {
          PageBuilder.setValueByName(viewController.getView(), key, bundle.getString(key));
        }
      }
      else if (615 == requestCode)
        for (String key : bundle.keySet())
          PageBuilder.setValueByName(viewController.getView(), key, bundle.getString(key));
    }
  }
}
