/*
 * Drives the resource-coverage assignment screen. On attach it copies launch arguments into fields
 * and widgets, queries the coverage list for the current address and sends resAsgnInit to detect a
 * locked order. Each server call is a ServiceRequest to rms652MosService whose reply goes to a
 * callback class that holds this presenter. Those callbacks write back into view, activity, items,
 * calcAdapter and orderLocked. Device selection (request 561) and address change (request 578)
 * return through onActivityResult, which either creates a coverage record or reloads the list for
 * the new address.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.adapter.CalcListAdapter;
import com.talrivex.res.asgn.listener.ResAsgnTaskCallback;
import com.talrivex.res.asgn.view.ResCalcView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.AddrQuery2BDActivity;
import com.talrivex.ui.activity.DeviceQueryLinkageActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.AddrInfo;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class ResCoverAsgnPresenter extends ListPage implements
        ResAsgnTaskCallback {

    /**
     * Order number sent with the init, receipt and confirm requests; it stays empty until
     * attachActivity reads the soNbr argument.
     */
    private String soNbr;
    /**
     * Coverage address id; selectDevice will not start while it is empty, and loadData also
     * refuses "0". It is replaced when an address is chosen on return 578.
     */
    private String addrId;
    /**
     * Sent as addrUnitLevel when a coverage record is created; it is always updated together with
     * addrId.
     */
    private String addrLevel;
    /**
     * Sent as woNbr, resWorkItemId or workItemId depending on the request.
     */
    private String workItemId;
    private String exchId;
    /**
     * Reused picker intent: after return 578 it carries the returned extras, so the next
     * openAddrQuery launches the picker with them.
     */
    private Intent resultIntent;
    /**
     * view, activity, calcAdapter and orderLocked are package-visible because the callback classes
     * read and write them.
     */
    ResCalcView view;
    Activity activity;
    CalcListAdapter calcAdapter;
    /**
     * Set by AsgnInitCallback when the server reports the order locked; while it is true,
     * unlockWorkItem sends nothing.
     */
    boolean orderLocked;

    /**
     * Every string field starts empty, so the empty-address checks hold even before attachActivity
     * fills them.
     */
    public ResCoverAsgnPresenter() {
        super();
        soNbr = "";
        addrId = "";
        addrLevel = "";
        workItemId = "";
        exchId = "";
        resultIntent = new Intent();
        orderLocked = false;
    }

    /**
     * Builds a ResCoverSaveReq for the device picked on return 561 and posts createResCoverJl.
     * resType is fixed to "1" and soNbr is sent empty; on success, ResCoverCreateCallback reloads
     * the list.
     */
    private void createResCover(HashMap<String, String> hashMap) {
        JsonMap map = new JsonMap();
        map = JsonMap.create().put("ResCoverSaveReq",
                JsonMap.create().put("resCover",
                        JsonMap.create()
                                .put("addrUnitLevel", addrLevel)
                                .put("addrUnitId", addrId)
                                .put("resType", "1")
                                .put("resId",
                                        StringUtil.toStr(hashMap.get("deviceId")))
                                .put("deviceType",
                                        StringUtil.toStr(hashMap.get("subType")))
                                .put("areaId", SysUser.getAreaId())
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("soNbr", "")
                                .put("staffId", SysUser.getStaffId())));
        // The JsonMap is serialized and reparsed into a fastjson JSONObject to form the request
        // body.
        ServiceRequest req = new ServiceRequest(
                JSONObject.parseObject(map.toString()), "rms652MosService",
                "createResCoverJl", new ResCoverCreateCallback(this), activity);
        req.execute();
    }

    /**
     * 初始化资源指派
     */
    private void initResAsgn() {
        // The reply goes to AsgnInitCallback, which acts only when the order is locked.
        JsonMap jsonMap = JsonMap.create().put("soNbr", soNbr)
                .put("woNbr", workItemId).put("exchId", exchId)
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(),
                "rms652MosService", "resAsgnInit",
                new AsgnInitCallback(this), activity);
        request.execute();
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        Bundle extras;
        // A null result intent leaves nothing to read, so neither request code is handled.
        if (arg2 != null) {
            extras = arg2.getExtras();
        } else {
            return;
        }
        switch (arg0) {
            // 561 is the request code used by selectDevice; the picker's key and subtype extras
            // become deviceId and subType.
            case 561: {
                // 获取返回的设备信息
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("deviceId", extras.getString("key", ""));
                hashMap.put("subType", extras.getString("subtype", ""));
                // 创建资源覆盖
                createResCover(hashMap);
                break;
            }
            // 578 is the request code used by openAddrQuery.
            case 578:
                // A missing addrLevel gives 0, which skips the address update but still copies the
                // extras below.
                int level = extras.getInt("addrLevel", 0);
                if (level > 0 && extras.containsKey("addrInfo")) {
                    Parcelable[] infos = extras.getParcelableArray("addrInfo");
                    // The chosen entry is taken at index level minus 6; for example, level 8 reads
                    // infos[2].
                    AddrInfo addrInfo = (AddrInfo) infos[level - 6];

                    // Both visible fields are written even when the returned id is empty.
                    PageBuilder.setValueByName(viewController.getView(),
                            "newAddrId", addrInfo.getAddrId());
                    PageBuilder.setValueByName(viewController.getView(),
                            "newAddrName", addrInfo.getAddrName());

                    // Only a non-empty id replaces the stored address and triggers a reload.
                    if (!StringUtil.isEmpty(addrInfo.getAddrId())) {
                        // 保存选择的地址ID
                        addrId = addrInfo.getAddrId();
                        addrLevel = addrInfo.getAddrLevel();
                        // 清除当前的数据
                        if (calcAdapter != null) {
                            // This clear matters because ResCoverQueryCallback clears items only
                            // when the new address returns entries; without it, an address with no
                            // coverage would keep listing the previous rows.
                            items.clear();
                            calcAdapter.notifyDataSetChanged();
                        }
                        // 更新页面数据
                        loadData();
                    }
                }
                // This runs whenever data came back, even if no address was applied, so the picker
                // reopens with the last returned extras.
                resultIntent.replaceExtras(extras);
                break;
            default:
                break;
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        // The activity field is set before loadData and initResAsgn because both use it for toasts
        // and requests.
        super.attachActivity(activity);
        this.activity = activity;
        if (arguments != null) {
            addrId = arguments.getString("addrId", "");
            addrLevel = arguments.getString("addrLevel", "");
            soNbr = arguments.getString("soNbr", "");
            workItemId = arguments.getString("workItemId", "");
            exchId = arguments.getString("exchId", "");
            // Every argument is also written into the widget of the same name, read as a string
            // with "" as the default.
            for (String key : arguments.keySet()) {
                String value = arguments.getString(key, "");
                PageBuilder.setValueByName(viewController.getView(), key, value);
            }
        }
        // If no address id was passed, loadData only shows a toast, while initResAsgn is always
        // sent.
        loadData();
        initResAsgn();
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // Only a CalcListAdapter is kept, and ResCoverQueryCallback writes its results into
        // calcAdapter.
        if (adapter instanceof CalcListAdapter) {
            calcAdapter = (CalcListAdapter) adapter;
        }
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The view must be a ResCalcView; any other view makes this cast throw ClassCastException.
        this.view = (ResCalcView) view;
    }

    /**
     * 提交Calc
     */
    public void calcReceipt(HashMap<String, String> hashMap) {
        // The request is built from the stored order and work item plus the logged-in staff;
        // ResCalcReceiptCallback finishes the activity when it succeeds.
        JsonMap map = JsonMap
                .create()
                .put("soNbr", soNbr)
                .put("resWorkItemId", workItemId)
                .put("staffInfo",
                        JsonMap.create()
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId())
                                .put("staffId", SysUser.getStaffId())
                                .put("staffName", SysUser.getName()));
        ServiceRequest request = new ServiceRequest(
                JSONObject.parseObject(map.toString()), "rms652MosService",
                "resCalcReceipt", new ResCalcReceiptCallback(this),
                activity);
        request.execute();
    }

    @Override
    protected void putExtra(String key, String value) {
        // Stores into the params map inherited from ListPage.
        params.put(key, value);
    }

    /**
     * 查询资源
     */
    public void selectDevice() {
        // Unlike loadData, this check lets an id of "0" pass.
        if (StringUtil.isEmpty(addrId)) {
            Toast.makeText(activity, "覆盖地址为空,请先进行地址变更！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Intent intent = new Intent(DeviceQueryLinkageActivity.class.getName());
            intent.putExtra("deviceTypeName", "分光器");
            intent.putExtra("deviceType", "20017");
            intent.putExtra("deviceTypeArrayId", R.array.device_type_jl);
            // The result returns to onActivityResult under 561, where the chosen device is saved
            // as coverage.
            activity.startActivityForResult(intent, 561);
        }
    }
    @Override
    public void loadData() {
        // Otherwise it queries page 1, up to 128 records, of resType "1" for addrId;
        // ResCoverQueryCallback loads them into items and calcAdapter.
        if (StringUtil.isEmpty(addrId) || "0".equalsIgnoreCase(addrId)) {
            // 地址ID为空则不进行查询
            Toast.makeText(activity, "覆盖地址为空,请先进行地址变更！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            JsonMap map = new JsonMap();
            map = JsonMap.create().put("ResCoverQueryReq",
                    JsonMap.create()
                            .put("pageInfo",
                                    JsonMap.create().put("pageNo", 1)
                                            .put("pageSize", "128"))
                            .put("resCover", JsonMap.create()
                                    .put("addrUnitId", addrId)
                                    .put("resType", "1")));
            ServiceRequest request = new ServiceRequest(
                    JSONObject.parseObject(map.toString()),
                    "rms652MosService", "queryResCoverJl",
                    new ResCoverQueryCallback(this), activity);
            request.execute();
        }
    }

    /**
     * 显示选择地址页面
     */

    public void openAddrQuery() {
        // The action names the address picker activity, and its result comes back under 578.
        resultIntent.setAction(AddrQuery2BDActivity.class.getName());
        activity.startActivityForResult(resultIntent,
                578);

    }

    /**
     * 覆盖测算确认
     */
    public void confirmCalc(int position) {
        // position indexes items, the rows loaded by ResCoverQueryCallback; the row's id is sent
        // as resCoverId.
        HashMap<String, String> hashMap = items.get(position);
        if (hashMap != null) {
            JsonMap map = JsonMap
                    .create()
                    .put("soNbr", soNbr)
                    .put("resWorkItemId", workItemId)
                    .put("addrId", addrId)
                    .put("resCoverId", StringUtil.toStr(hashMap.get("id")))
                    .put("staffInfo",
                            JsonMap.create()
                                    .put("localNetId", SysUser.getLocalNetId())
                                    .put("areaId", SysUser.getAreaId())
                                    .put("staffId", SysUser.getStaffId())
                                    .put("staffName", SysUser.getName()));

            ServiceRequest request = new ServiceRequest(
                    JSONObject.parseObject(map.toString()),
                    "rms652MosService", "resCalcConfirm",
                    new ResCalcConfirmCallback(this), activity);
            request.execute();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    /**
     * 解锁资源工单
     */
    public void unlockWorkItem() {
        // When AsgnInitCallback has found the order locked, no unlock request is sent from this
        // screen.
        if (!orderLocked) {
            JsonMap jsonMap = JsonMap.create()
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId())
                    .put("workItemId", workItemId);
            ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(),
                    "rms652MosService", "unLockResWorkItem",
                    new UnlockCallback(this), activity);
            request.execute();
        }
    }
}
