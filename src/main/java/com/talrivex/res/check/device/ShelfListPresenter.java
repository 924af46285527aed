/*
 * Lists the shelves under a rack or device in pages and lets the user open, add or delete one.
 * onRetry's drillRes2Device requests fill the shared items list through DeviceListCallback. The
 * adapter built in attachActivity or attachFragment shows that same list, so one of them must run
 * before attachView. Add and view open CaseDetailActivity with request code 999, and a RESULT_OK
 * answer reloads. Delete goes through a confirmation dialog.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.activity.CaseDetailActivity;
import com.talrivex.res.check.activity.DevicePanelInfoActivity;
import com.talrivex.res.check.adapter.PanelResAdapter;
import com.talrivex.res.check.presenter.StateListener;
import com.talrivex.res.check.view.PagedAdapterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ShelfListPresenter extends BasePresenter implements StateListener {

    Activity activity;
    PagedAdapterView view;
    PanelResAdapter adapter;
    /**
     * Rows are string maps built from response records; DeviceListCallback appends, resetList
     * clears, and the adapter reads this same list instance.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Page state for onRetry: nextPage() and getPageSize() feed pageInfo, and DeviceListCallback
     * sets the page count from pageSum.
     */
    PageInfo paging = new PageInfo(15);
    /**
     * Marks a load as started or deferred; DeviceListCallback and DeviceListErrorListener clear
     * it.
     */
    boolean pending = false;

    /**
     * Fragment arguments, read for devComposeTemplate and, in SCP mode, for the device name in
     * reset.
     */
    private Bundle arguments2;

    /**
     * Taken from the fragment arguments. setState, reset and dismiss prefer the
     * "devComposeTemplate" argument and fall back to this field. The SCP checks in reset and
     * onRetry use only this field.
     */
    private String devComposeTemplate = "";

    public ShelfListPresenter() {
    }

    @Override
    public void setState(int position) {
        // position indexes items directly, so it must be a current row index.
        HashMap<String, String> aitem = items.get(position);
        Intent intent = new Intent(DevicePanelInfoActivity.class.getName());
        intent.putExtra("id", aitem.get("id"));
        if ("RSCP".equalsIgnoreCase(arguments.getString("devComposeTemplate", devComposeTemplate))) {

        } else if ("SCP".equalsIgnoreCase(arguments.getString("devComposeTemplate", devComposeTemplate))) {

        } else if ("DP".equalsIgnoreCase(arguments.getString("devComposeTemplate", devComposeTemplate))) {

        }
        intent.putExtra("resSpecId", aitem.get("resSpecId"));
        intent.putExtra("loadType", "board");
        intent.putExtra("devComposeTemplate", arguments.getString("devComposeTemplate", devComposeTemplate));
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 999 is the request code that reset and dismiss use when opening CaseDetailActivity.
        if (Activity.RESULT_OK == resultCode
                && 999 == requestCode) {
            loadData();
        }

    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.activity = activity;
        // A new adapter over the same items list; whichever of attachActivity and attachFragment
        // runs last decides the activity it uses.
        adapter = new PanelResAdapter(this.activity, items);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        super.attachFragment(fragment);
        this.arguments2 = fragment.getArguments();
        if (null != arguments2) {
            devComposeTemplate = arguments2.getString("devComposeTemplate", "");
        }

        this.activity = fragment.getActivity();
        adapter = new PanelResAdapter(this.activity, items);
    }

    public void deleteShelf(String id) {
        // Called from DeleteConfirmListener with the id captured when the dialog was built.
        JsonMap shelfReq = JsonMap.create()
                .put("shelfId", id);

        JsonMap body = JsonMap.create()
                .put("ShelfReq", shelfReq)
                .put("staffInfo", JsonMap.create()
                        .put("staffId", SysUser.getStaffId())
                        .put("staffName", SysUser.getName())
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())
                );

        new ServiceRequest(
                JSONObject.parseObject(body.toString()),
                "rms90Business2MosService",
                "deleteShelf",
                new DeleteShelfCallback(this),
                new DeleteShelfErrorListener(this),
                activity
        ).send();
    }

    @Override
    public void setEnabled(boolean isReady) {
        // Same deferral rule as ShelfEditPresenter: with no activity yet, the load is only
        // recorded in pending, which then makes attachView skip its own load.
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

    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.view = (PagedAdapterView) viewController;
        this.view.setAdapter(this.adapter);

        // A pending flag still set by setEnabled or by a request not yet answered skips this load.
        if (!pending) {
            loadData();
            pending = true;
        }
    }

    @Override
    public void reset() {

        String id = arguments.getString("id", "");
        String deviceName = arguments.getString("deviceName", "");
        // For SCP the parent is the device, so the id comes from deviceId and the name from the
        // fragment arguments, which must then be non-null.
        if ("SCP".equalsIgnoreCase(devComposeTemplate)) {
            id = arguments.getString("deviceId", "");
            deviceName = arguments2.getString("deviceName", "");
        }

        Intent intent = new Intent(CaseDetailActivity.class.getName());

        intent.putExtra("upperId", id);
        intent.putExtra("action", "add");
        intent.putExtra("rackId", arguments.getString("rackId", ""));
        intent.putExtra("rackName", arguments.getString("rackName", ""));
        intent.putExtra("deviceId", arguments.getString("deviceId", ""));
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("devComposeTemplate", arguments.getString("devComposeTemplate", devComposeTemplate));

        // Opening with request 999 makes onActivityResult reload the list when the add screen
        // returns RESULT_OK.
        activity.startActivityForResult(intent, 999);
    }

    @Override
    public void loadData() {
        // Clearing items and paging first makes onRetry's fetch start over instead of appending to
        // the earlier pages.
        resetList();

        onRetry();
    }

    @Override
    public void dismiss() {
        // -1 means no row is selected; otherwise the adapter's selected index is applied to items.
        int idx = adapter.getSelectedPosition();
        if (-1 == idx) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "请先选择需要查看的机框！")
                    .show();
        } else {
            HashMap<String, String> aitem = items.get(idx);
            Intent intent = new Intent(CaseDetailActivity.class.getName());
            intent.putExtra("id", aitem.get("id"));
            intent.putExtra("devComposeTemplate", arguments.getString("devComposeTemplate", devComposeTemplate));
            intent.putExtra("action", "show");
            activity.startActivityForResult(intent, 999);
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void onFinish() {
        int idx = adapter.getSelectedPosition();
        if (-1 == idx) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "请先选择需要删除的机框！")
                    .show();
        } else {
            // The id is fixed here and handed to DeleteConfirmListener, which calls deleteShelf
            // when the user confirms.
            String id = items.get(idx).get("id");
            MessageDialog md = new MessageDialog(activity);
            String msg = "是否删除机框?";
            md.setMessage(msg);
            md.setPositiveButton("确认", new DeleteConfirmListener(this, id, md));
            md.setNegativeButton("取消", new DeleteCancelListener(this, md));
            md.show();
        }
    }

    @Override
    public void onRetry() {

        String id = arguments.getString("id", "");

        // Same SCP rule as reset: the device id replaces the "id" argument as the drill-down
        // parent.
        if ("SCP".equalsIgnoreCase(devComposeTemplate)) {
            id = arguments.getString("deviceId", "");
        }

        JsonMap drillRes2DeviceReq = JsonMap.create()
                .put("localNetId", SysUser.getLocalNetId())
                .put("id", id)
                .put("deviceId", arguments.getString("deviceId", ""))
                .put("resSpecId", arguments.getString("resSpecId", ""))
                .put("pageInfo", JsonMap.create()
                        .put("pageNo", paging.nextPage())
                        .put("pageSize", paging.getPageSize())
                        .put("pageSum", 0)
                        .put("rowCount", 0)
                )
                .put("staffInfo", JsonMap.create()
                        .put("staffId", SysUser.getStaffId())
                        .put("staffName", SysUser.getName()));

        JsonMap body = JsonMap.create()
                .put("DrillRes2DeviceReq", drillRes2DeviceReq);

        new ServiceRequest(
                JSONObject.parseObject(body.toString()),
                "rms90Business2MosService",
                "drillRes2Device",
                new DeviceListCallback(this),
                new DeviceListErrorListener(this),
                activity
        ).send();
    }

    public void resetList() {
        items.clear();
        paging.reset();
        // adapter stays null until attachActivity or attachFragment runs, so resetList can be
        // called earlier without failing.
        if (null != adapter) {
            adapter.clearSelection();
            adapter.notifyDataSetInvalidated();
        }
    }
}
