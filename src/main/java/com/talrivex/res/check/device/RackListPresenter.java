/*
 * Drives the paged rack list under one device. loadData clears the list and the paging state, then
 * queryRacks posts a page request, and RackListQueryCallback appends the reply to rackList, the
 * list PanelResAdapter displays. Bind, add and show open other screens for result 999, and a
 * RESULT_OK return reloads the list from the first page. Release asks for confirmation, then sends
 * a delete request, and a successful reply also reloads. Values come from two bundles: the
 * inherited arguments, and arguments3, the fragment's own arguments saved on attach.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.activity.DevicePanelInfoActivity;
import com.talrivex.res.check.activity.FrameDetailActivity;
import com.talrivex.res.check.adapter.PanelResAdapter;
import com.talrivex.res.check.presenter.DialogListener;
import com.talrivex.res.check.view.AdapterFooterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class RackListPresenter extends BasePresenter implements DialogListener {
  /**
   * Set when attachView sends a query or when loadIfVisible runs with no activity; the list
   * callbacks reset it.
   */
  boolean pendingLoad = false;
  Activity activity;
  PanelResAdapter adapter;
  ArrayList<HashMap<String, String>> rackList = new ArrayList<>();
  /**
   * Paging state with a page size of 15; clearList resets it, and nextPage() supplies the page
   * number of each request.
   */
  PageInfo pageInfo = new PageInfo(15);

  AdapterFooterView view;
  private Bundle arguments3;
  /**
   * Read from the fragment arguments and used as the fallback whenever the inherited arguments
   * lack devComposeTemplate.
   */
  private String composeTemplate = "";

  @Override
  public void attachActivity(Activity activity) {
    super.attachActivity(activity);
    this.activity = activity;
    // The adapter wraps the same rackList instance that the query callback appends to, so new rows
    // appear after notifyDataSetChanged.
    this.adapter = new PanelResAdapter(this.activity, this.rackList);
  }

  @Override
  public void attachFragment(Fragment fragment) {
    super.attachFragment(fragment);
    // Kept apart from the inherited arguments because bindRack, addRack and openRackPanel read
    // station, room and device names from it.
    this.arguments3 = fragment.getArguments();
    if (this.arguments3 != null) {
      this.composeTemplate = this.arguments3.getString("devComposeTemplate", "");
    }
    this.activity = fragment.getActivity();
    this.adapter = new PanelResAdapter(this.activity, this.rackList);
  }

  public void loadIfVisible(boolean visible) {
    if (visible) {
      if (this.activity != null)
        loadData();
      else
        this.pendingLoad = true;
    }
  }

  @Override
  protected void putExtra(String key, String value) {

  }

  public void openRackPanel(int position) {
    // position indexes rackList directly, so it must match the adapter row. The rack id is passed
    // under both "id" and "rackId".
    HashMap<String, String> item = this.rackList.get(position);
    Intent intent = new Intent(DevicePanelInfoActivity.class.getName());
    intent.putExtra("id", item.get("rackId"));
    intent.putExtra("rackId", item.get("rackId"));
    intent.putExtra("rackName", item.get("name"));
    intent.putExtra("deviceId", this.arguments.getString("deviceId", ""));
    intent.putExtra("deviceName", this.arguments3.getString("deviceName", ""));
    // the compose template does not change the extras passed on
    if ("RSCP".equalsIgnoreCase(this.arguments.getString("devComposeTemplate", this.composeTemplate))
        || "SCP".equalsIgnoreCase(this.arguments.getString("devComposeTemplate", this.composeTemplate))
        || !"DP".equalsIgnoreCase(this.arguments.getString("devComposeTemplate", this.composeTemplate))) {
    }
    // resSpecId comes from the list row, that is, from the RackRsp field of the same name.
    intent.putExtra("resSpecId", item.get("resSpecId"));
    intent.putExtra("loadType", "case");
    // The template in the inherited arguments takes precedence; the one from the fragment
    // arguments is only the default.
    intent.putExtra("devComposeTemplate", this.arguments.getString("devComposeTemplate", this.composeTemplate));

    this.activity.startActivity(intent);
  }

  @Override
  public void attachView(BaseView view) {
    super.attachView(view);
    this.view = ((AdapterFooterView) this.viewController);
    this.view.setAdapter(this.adapter);
    // The first attach loads immediately. pendingLoad stays set until the reply callback or the
    // completion listener clears it, so a repeated attach in the meantime sends no second query.
    if (!this.pendingLoad) {
      loadData();
      this.pendingLoad = true;
    }
  }

  public void clearList() {
    // Resetting pageInfo makes the next queryRacks start from the first page. The adapter's
    // selection is cleared so a selected position cannot point past the emptied list.
    this.rackList.clear();
    this.pageInfo.reset();
    if (this.adapter != null) {
      this.adapter.clearSelection();
      this.adapter.notifyDataSetInvalidated();
    }
  }

  @Override
  public void loadData() {
    clearList();
    queryRacks();
  }

  public void queryRacks() {
    // The device id is read from "id", and from "deviceId" when "id" is empty, so either argument
    // name works.
    String id = this.arguments.getString("id", "");
    if (StringUtil.isEmpty(id)) {
      id = this.arguments.getString("deviceId", "");
    }

    // Requests one page, with pageNo from pageInfo.nextPage() and pageSize 15. Only the staff id
    // and name are sent, unlike the detail query.
    JsonMap data = JsonMap.create()
        .put("RackReq", JsonMap.create().put("deviceId", id))
        .put("pageInfo", JsonMap.create().put("pageNo", Integer.valueOf(this.pageInfo.nextPage())).put("pageSize", Integer.valueOf(this.pageInfo.getPageSize())))
        .put("staffInfo", JsonMap.create()
            .put("staffId", SysUser.getStaffId())
            .put("staffName", SysUser.getName()));

    new ServiceRequest(JSONObject.parseObject(data.toString()), "rms90Business2MosService", "queryRack", new RackListQueryCallback(this), new RackListLoadListener(this), this.activity)
        .send();
  }

  @Override
  public Msg getMsg() {
    return null;
  }

  /**
   * Needs a non-empty deviceId. The picker gets the station from the fragment arguments and
   * reports back under 999, so a RESULT_OK return reloads the list.
   */
  public void bindRack() {
    String deviceId = this.arguments.getString("deviceId", "");
    if (StringUtil.isEmpty(deviceId)) {
      AlertDialog.makeToast(this.activity, MsgType.INFO, "设备ID为空，无法关联机架！").show();
    } else {
      Intent intent = new Intent("com.talrivex.res.check.activity.FrameQueryActivity");
      intent.putExtra("stationId", this.arguments3.getString("stationId", ""));
      intent.putExtra("deviceId", deviceId);
      this.activity.startActivityForResult(intent, 999);
    }
  }

  public void addRack() {
    String deviceId = this.arguments.getString("deviceId", "");
    if (StringUtil.isEmpty(deviceId)) {
      AlertDialog.makeToast(this.activity, MsgType.INFO, "设备ID为空，无法新建机架！").show();
    } else {
      // Opens the detail screen in add mode; upperId is the key RackEditPresenter.submit reads the
      // device id from in add mode.
      Intent intent = new Intent(FrameDetailActivity.class.getName());
      intent.putExtra("action", "add");
      intent.putExtra("upperId", deviceId);
      intent.putExtra("stationId", this.arguments3.getString("stationId", ""));
      intent.putExtra("stationName", this.arguments3.getString("stationName", ""));
      intent.putExtra("roomId", this.arguments3.getString("roomId", ""));
      intent.putExtra("roomName", this.arguments3.getString("roomName", ""));
      this.activity.startActivityForResult(intent, 999);
    }
  }

  public void showRack() {
    // A position of -1 means no row is selected; any other value indexes rackList.
    int posi = this.adapter.getSelectedPosition();
    if (-1 == posi) {
      AlertDialog.makeToast(this.activity, MsgType.INFO, "请选择需要查看的机架！").show();
      return;
    }

    HashMap<String, String> item = this.rackList.get(posi);
    Intent intent = new Intent(FrameDetailActivity.class.getName());
    intent.putExtra("id", item.get("rackId"));
    intent.putExtra("action", "show");
    this.activity.startActivityForResult(intent, 999);
  }

  public void releaseRack() {
    int posi = this.adapter.getSelectedPosition();

    if (-1 == posi) {
      AlertDialog.makeToast(this.activity, MsgType.INFO, "请先选择需要释放的机架！").show();
      return;
    }

    // The rack id is captured now, so the confirm listener releases this rack even if the
    // selection changes while the dialog is open.
    String rackId = this.rackList.get(posi).get("rackId");
    MessageDialog dlg = new MessageDialog(this.activity);
    dlg.setMessage("是否释放机架?");
    dlg.setPositiveButton("确认", new ReleaseConfirmListener(this, rackId, dlg));
    dlg.setNegativeButton("取消", new ReleaseCancelListener(this, dlg));
    dlg.showDialog();
  }

  /**
   * Sends the release as a saveDeleteDeviceRack call with operType "delete" for the device and
   * rack pair; RackDeleteCallback shows the result and reloads on success.
   */
  final void deleteDeviceRack(String rackId) {
    String deviceId = this.arguments.getString("deviceId", "");

    JsonMap data = JsonMap.create()
        .put("rackforjson", JsonMap.create()
        .put("deviceId", deviceId)
        .put("rackId", rackId)
        .put("operType", "delete"));

    new ServiceRequest(JSONObject.parseObject(data.toString()), "rms90Business2MosService", "saveDeleteDeviceRack", new RackDeleteCallback(this), new RackDeleteListener(this), this.activity).send();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // -1 is Activity.RESULT_OK. Only a successful result for request 999 (bind, add or show)
    // reloads the list, and loadData restarts from the first page.
    if ((-1 == resultCode) && (999 == requestCode))
      loadData();
  }
}
