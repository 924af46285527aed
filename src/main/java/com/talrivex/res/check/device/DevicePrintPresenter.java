/*
 * Presents a paged list of devices of one resource spec, and lets the user search, delete, open
 * and print them. initView binds a DeviceListAdapter over the inherited items list. loadData then
 * picks one of two back-end queries from ServiceCodes.isAccessCode(resSpecId): access devices use
 * the facility-node query and all others use the general device query. queryByName and searchBySn
 * clear items and reset paging before they query, so results start again at the first page.
 * Printing depends on printType and one printer handle, which the printer menu's click listeners
 * receive this presenter to work with. printSelected then sends the selected rows down one of
 * three paths, records rows that yield no print data in missingQrCodes, and posts a logBatchPrint
 * request.
 */
package com.talrivex.res.check.device;

import Jack.IxvodorPrinterHelper.AsyncProgress;
import Jack.IxvodorPrinterHelper.Print;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.res.check.activity.DeviceDetailActivity;
import com.talrivex.res.check.adapter.DeviceListAdapter;
import com.talrivex.res.check.util.PrintXmlBuilder;
import com.talrivex.res.check.view.PrintListView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.ConfirmDialog;
import com.renvivel.renvivel.RenviVel;
import com.meldedex.android.BluetoothChat.BluetoothChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The items list, pageInfo, params and arguments used throughout are inherited from ListPage.
 * Every server call passes a callback object holding this presenter, and query and delete results
 * are handled in those callbacks.
 */
public class DevicePrintPresenter extends ListPage {
    String deviceName;
    String resSpecId;
    private String deviceSubTypeName;
    private PrintListView pageView;
    ListView4C listView;

    DeviceListAdapter deviceAdapter;

    Context context;
    Activity activity;
    /**
     * The printer handles all start as null, and each print path checks only its own. The label
     * path checks renviVel, printByIxvodorPrinter checks printer, printBySclPrinter checks
     * sclPrinter, and the Bluetooth path checks bluetoothChat's connection state.
     */
    BluetoothChat bluetoothChat = null;// 蓝牙连接
    RenviVel renviVel = null;
    Print printer = null;
    final BluetoothAdapter bluetoothAdapter = BluetoothAdapter
            .getDefaultAdapter();// 获取一个默认蓝牙适配器
    /** 用于标识打印用哪个打印机打印 **/
    int printType = -1;
    /**用于标识打印 *1 - 标签打印的类型**/
    private final int labelPrintType = 1;
    /**用于标识打印 *2 - 蓝牙打印的类型**/
    private final int bluetoothPrintType = 2;
    /**
     * Values 1, 2 and 3 are the case labels printSelected switches on. The initial printType of -1
     * means no printer has been chosen, and printSelected then only shows a prompt.
     */
    private final int sclPrintType = 3;// 品胜打印机
    // 全选按钮是否已经被点击
    private boolean allSelected = false;
    /**
     * printSelected reassigns this from the server code before each log request, so the initial
     * value is only a default.
     */
    private String serviceName = "rms902MosService";
    // 统计在打印过程中没有二维码信息的设备
    final ArrayList<String> missingQrCodes = new ArrayList<>();
    /**
     * Set to true just before an asynchronous print job starts. The handler and dismiss-listener
     * objects passed with that job receive this presenter.
     */
    boolean printing = false;
    com.example.printerhelper.sclt.Print sclPrinter = null;

    {
        // Each request asks for 15 rows. The instance initializer runs before any method, so
        // pageInfo exists before the first query calls nextPage.
        pageInfo = new PageInfo(15);
    }

    /**
     * Both the name query and the sn query for non-access devices end here. The built request goes
     * to generalDeviceQuery4BigRes, and its results come back through DeviceListQueryCallback.
     */
    private void queryGeneralDevice(final JSONObject params) {
        ServiceRequest req = new ServiceRequest(params,
                "rms90Business2MosService", "generalDeviceQuery4BigRes",
                new DeviceListQueryCallback(this), context);
        req.execute();
    }

    /**
     * 显示确认对话框
     */
    void showConfirmDialog(String message, View.OnClickListener listener,
                                   MessageDialog dialog) {
        // The caller supplies both the dialog and the positive action. The cancel button gets a
        // listener holding the same dialog instance.
        dialog.setMessage(message);
        dialog.setPositiveButton("确认", listener);
        dialog.setNegativeButton("取消", new ConfirmDialogCancelListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
    }

    @Override
    public void attachActivity(Activity a) {
    }

    // 初始化View
    public void initView(Activity act,
                         PrintListView pageView, String subTypeCode,
                         String deviceSubTypeName) {
        // Call onAttachContext before this, because the adapter is built with the context field.
        // The adapter wraps the inherited items list itself, so clearing items elsewhere also
        // changes what the list shows.
        this.resSpecId = subTypeCode;
        this.deviceSubTypeName = deviceSubTypeName;
        this.pageView = pageView;
        deviceAdapter = new DeviceListAdapter(context, items);
        this.activity = act;
        // 要操作的列表
        listView = pageView.getListView();
        listView.setAdapter(deviceAdapter);
        deviceAdapter.bindViews(this.pageView, listView);
    }

    @Override
    public void onAttachContext(Context c) {
        // This context is used for toasts, adapters and requests until detachView sets it to null.
        context = c;
    }

    @Override
    public void attachFragment(Fragment frag) {
    }

    @Override
    public void loadData() {
        // Each query call takes pageInfo.nextPage() for its page number, so repeated calls to
        // loadData move through the pages. Callers that want the first page reset pageInfo first.
        if (ServiceCodes.isAccessCode(resSpecId)) {
            queryFacilityNodes();
        } else {
            queryDevicesByName();
        }
    }

    @Override
    public void onResume() {
    }

    public void queryByName(final String name) {
        // An empty name is refused with a toast, except when the province code is "TJ" or "SC". In
        // those two cases the query runs with an empty name.
        if (StringUtil.isEmpty(name)
                && !"TJ".equalsIgnoreCase(SysUser.getProvinceCode())
                && !"SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
            Toast.makeText(context, "请输入设备名称", Toast.LENGTH_SHORT).show();
            return;
        }
        this.deviceName = name;
        // Paging is reset and items cleared before loading, so the new results replace the old
        // list instead of being appended as a later page.
        this.pageInfo.reset();
        this.items.clear();
        this.loadData();
    }

    /**
     * 显示打印方式选择列表
     *
     * @param types
     * @param datas
     */
    public void showPrintTypeSelector(final String[] types,
                                      final List<HashMap<String, String>> datas) {
        // Slots line up with types by index. For {"40-90", "50-60"} the labels are {"粘贴签打印",
        // "挂签打印"}. Any other code leaves its slot null, and the array holds at most two entries.
        String[] data = new String[2];
        for (int i = 0; i < types.length; i++) {
            if ("40-90".equalsIgnoreCase(types[i])) {
                data[i] = "粘贴签打印";
            } else if ("50-60".equalsIgnoreCase(types[i])) {
                data[i] = "挂签打印";
            }
        }

        LinearLayout dialogContainer = new LinearLayout(activity);
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        // The dialog width is 60% of the display width, for example 0.6 × 1080 px = 648 px.
        int width = (int) (display.getWidth() * 0.6);
        dialogContainer.setLayoutParams(new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogContainer.setBackgroundColor(Color.WHITE);

        // The dialog is created before its list so the dialog's reference can be given to
        // PrintItemClickListener. That listener also receives types, so the clicked row index maps
        // back to its label code.
        AlertDialog alert = new AlertDialog.Builder(activity,
                R.style.Theme_Transparent).setView(dialogContainer).create();
        // 创建一个ListView
        ListView listView = new ListView(activity);
        dialogContainer.addView(listView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(lp);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                R.layout.scan_selector_item_view, data);
        listView.setAdapter(adapter);
        // The listener receives the selected rows (datas) and this presenter, so the printing that
        // follows a choice is done from there.
        listView.setOnItemClickListener(new PrintItemClickListener(this, datas, types, alert));

        // The dialog is shown only if it is not already on screen.
        if (!alert.isShowing()) {
            alert.show();
        }
    }

    @Override
    protected void putExtra(String key, String vlaue) {
        // Values stored here are extra query conditions. queryDevicesByName and queryFacilityNodes
        // copy every entry into the request, and clearConditions empties them.
        params.put(key, vlaue);
    }

    @Override
    public void detachView() {
        // Whichever printer connections were opened are closed. Then context and activity are set
        // to null, so later toasts or activity starts from this presenter would get null.
        if (printer != null) {
            printer.bluetoothClose();
        }
        if (sclPrinter != null) {
            sclPrinter.close();
        }
        context = null;
        activity = null;

    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public BaseView getController() {
        return this.pageView;
    }

    public void deleteItem(int position) {
        // This uses the same access-code branch as loadData, so a row is deleted through the
        // service that listed it. position indexes the inherited items list.
        if (ServiceCodes.isAccessCode(this.resSpecId)) {
            this.deleteFacilityNode(position);
        } else {
            deleteDevice(position);
        }
    }

    /**
     * 根据设备的sn查询设备信息
     *
     * @param sn
     */
    private void queryDeviceBySn(String sn) {
        // An empty sn only shows a toast and leaves the current list alone. Otherwise the list,
        // the selection, the name filter and paging are all reset before the query.
        if (StringUtil.isEmpty(sn)) {
            Toast.makeText(context, "扫描失败", Toast.LENGTH_SHORT).show();
        } else {
            items.clear();
            deviceAdapter.clearSelection();
            // The name is blanked so that a later loadData, which always queries by name, does not
            // apply a previous name filter.
            deviceName = "";// 将按照设备名称查询的名字置空
            pageInfo.reset();

            JsonMap deviceBaseInfo = JsonMap.create()
                    .put("name", "")
                    .put("sn", sn)
                    .put("areaId", SysUser.getAreaId())
                    .put("localNetId",
                            SysUser.getLocalNetId())
                    .put("resSpecId", resSpecId)
                    .put("deviceId", "");
            // This local JsonMap named pageInfo hides the field, so the paging state below is read
            // through this.pageInfo. Because paging was just reset, nextPage gives the first page
            // here.
            JsonMap pageInfo = JsonMap.create()
                    .put("pageNo", this.pageInfo.nextPage())
                    .put("pageSize",
                            this.pageInfo.getPageSize()).put("pageSum", 0)
                    .put("rowCount", 0);
            JsonMap staffInfo = JsonMap
                    .create()
                    .put("staffId", SysUser.getStaffId())
                    .put("staffName", SysUser.getName())
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId());
            // The request has the same shape as in queryDevicesByName, but the sn is set, the name
            // is empty, and the extra conditions in params are not copied in.
            JsonMap params = JsonMap.create()
                    .put("GeneralDeviceQuery4BigResReq",
                            JsonMap.create().put("deviceBaseInfo", deviceBaseInfo)
                                    .put("pageInfo", pageInfo)
                                    .put("staffInfo", staffInfo));

            queryGeneralDevice(params.toJSONObject());
        }
    }

    /**
     * 根据sn查询综合接入设备
     * @param sn
     */
    private void queryFacilityNodeBySn(String sn) {
        // Like queryDeviceBySn, this clears items and resets paging, but an empty sn is still
        // sent.
        items.clear();
        deviceAdapter.clearSelection();
        this.pageInfo.reset();
        JsonMap facilityNodeInfo = JsonMap.create()
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("resSpecId", resSpecId).put("sn", sn);
        JsonMap pageforjson = JsonMap.create()
                .put("pageNo", this.pageInfo.nextPage())
                .put("pageSize", this.pageInfo.getPageSize());
        JsonMap staffInfo = JsonMap
                .create()
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getName())
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        JsonMap params = JsonMap.create()
                .put("facilityNodeInfo", facilityNodeInfo)
                .put("pageforjson", pageforjson).put("staffInfo", staffInfo);
        // Unlike queryFacilityNodes, this request carries staffInfo, and its results go to
        // FacilityNodeQueryPageCallback. The payload is turned to a string and parsed back into a
        // fastjson JSONObject before it is sent.
        ServiceRequest req = new ServiceRequest(
                JSONObject.parseObject(params.toString()),
                "rms90Support2MosService", "facilityNodeQuery",
                new FacilityNodeQueryPageCallback(this), context);
        req.execute();
    }

    /**
     * 删除设备
     *
     * @param position
     */
    private void deleteDevice(int position) {
        // The row's deviceId is sent under deviceforjson together with the operator's name and
        // staff info. DeleteNodeCallback receives the position so it can act on the same row.
        if (items != null && items.size() >= position) {
            HashMap<String, String> deviceMap = items.get(position);
            String deviceId = deviceMap.get("deviceId");
            JsonMap deviceParams = JsonMap.create()
                    .put("deviceId", deviceId)
                    .put("resSpecId", resSpecId)
                    .put("operater", SysUser.getName());
            JsonMap params = JsonMap.create()
                    .put("deviceforjson", deviceParams);
            JsonMap StaffInfoForJson = JsonMap
                    .create()
                    .put("staffId", SysUser.getStaffId())
                    .put("staffName", SysUser.getName())
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId());
            params.put("StaffInfoForJson", StaffInfoForJson);
            ServiceRequest req = new ServiceRequest(params.toJSONObject(),
                    "rms90Business2MosService", "generalDeviceDelete4BigRes",
                    new DeleteNodeCallback(this, position), context);
            req.execute();
        }
    }

    /**
     * 删除综合接入设备
     *
     * @param position
     */
    private void deleteFacilityNode(int position) {
        // The row's deviceId is sent as facilityNodeId with no staff info.
        // DeleteFacilityNodeCallback receives the position.
        if (items != null && items.size() >= position) {
            HashMap<String, String> deviceMap = items.get(position);
            String deviceId = deviceMap.get("deviceId");
            JsonMap params = JsonMap
                    .create()
                    .put("facilityNodeInfo",
                            JsonMap.create().put("facilityNodeId", deviceId)
                                    .put("resSpecId", resSpecId));
            ServiceRequest req = new ServiceRequest(params.toJSONObject(),
                    "rms90Support2MosService", "facilityNodeDelete",
                    new DeleteFacilityNodeCallback(this, position), context);
            req.execute();
        }
    }

    /**
     * 根据设备名称查询设备
     */
    private void queryDevicesByName() {
        JsonMap deviceBaseInfo = JsonMap.create().put("name", deviceName)
                .put("sn", "")
                .put("areaId", SysUser.getAreaId())
                .put("localNetId", SysUser.getLocalNetId())
                .put("resSpecId", resSpecId).put("deviceId", "");
        // This mapping applies only when arguments is present and the province code is "TJ". A
        // tStsDeviceType of "10401" sends deviceType "1", "10" or "40" sends "2", and any other
        // value adds no deviceType.
        if (arguments != null && "TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
            if ("10401".equalsIgnoreCase(arguments.getString("tStsDeviceType"))) {
                deviceBaseInfo.put("deviceType", "1");
            } else if ("10".equalsIgnoreCase(arguments.getString("tStsDeviceType")) || "40".equalsIgnoreCase(arguments.getString("tStsDeviceType"))) {
                deviceBaseInfo.put("deviceType", "2");
            }

        }
        // Conditions are copied after the defaults, so they replace fields with the same key. For
        // example, params {"name": "A1"} overrides deviceName, and a "deviceType" entry overrides
        // the mapping above.
        for (String key : params.keySet()) {
            deviceBaseInfo.put(key, params.get(key));
        }
        // pageSum and rowCount are always sent as 0, so only pageNo and pageSize vary between
        // requests.
        JsonMap pageInfo = JsonMap.create()
                .put("pageNo", this.pageInfo.nextPage())
                .put("pageSize", this.pageInfo.getPageSize()).put("pageSum", 0)
                .put("rowCount", 0);
        JsonMap staffInfo = JsonMap
                .create()
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getName())
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        JsonMap params = JsonMap
                .create()
                .put("GeneralDeviceQuery4BigResReq",
                        JsonMap.create().put("deviceBaseInfo", deviceBaseInfo)
                                .put("staffInfo", staffInfo)
                                .put("pageInfo", pageInfo));
        queryGeneralDevice(params.toJSONObject());
    }

    /**
     * 查询综合接入设备
     */
    private void queryFacilityNodes() {
        // params entries are copied over the defaults here as well. Unlike the sn variant, this
        // request carries no staff info, and its results go to FacilityNodeQueryCallback.
        JsonMap facilityNodeInfo = JsonMap.create()
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("resSpecId", resSpecId).put("name", deviceName);
        for (String key : params.keySet()) {
            facilityNodeInfo.put(key, params.get(key));
        }
        JsonMap pageforjson = JsonMap.create()
                .put("pageNo", this.pageInfo.nextPage())
                .put("pageSize", this.pageInfo.getPageSize());
        JsonMap p = JsonMap.create().put("facilityNodeInfo", facilityNodeInfo)
                .put("pageforjson", pageforjson);
        ServiceRequest req = new ServiceRequest(
                JSONObject.parseObject(p.toString()), "rms90Support2MosService",
                "facilityNodeQuery", new FacilityNodeQueryCallback(this), context);
        req.execute();
    }

    /**
     * Like loadData, this chooses between the facility-node and the general device lookup by
     * resSpecId.
     */
    public void searchBySn(String sn) {
        if (ServiceCodes.isAccessCode(resSpecId)) {
            this.queryFacilityNodeBySn(sn);
        } else {
            this.queryDeviceBySn(sn);
        }
    }

    /**
     * Only the extra conditions are cleared. The name filter, items and paging stay as they are
     * until the next query resets them.
     */
    public void clearConditions() {
        this.params.clear();
    }

    /**
     * Selection state is kept in the adapter, and printSelected and openTailFiberActivity read it
     * back through getSelectedItems.
     */
    public void toggleSelect(int position) {
        deviceAdapter.toggleSelection(position);
    }

    /**
     * A tStsDeviceType of "10401" always counts as regular, whatever resSpecId is. Otherwise
     * access and xDSL spec codes are not regular and every other code is. printSelected uses this
     * to choose between the label-type selector and recordBatchPrint.
     */
    private boolean isRegularDevice() {
        if (!"10401".equalsIgnoreCase(arguments.getString("tStsDeviceType"))) {
            if (ServiceCodes.isAccessCode(resSpecId)) {
                //接入设备
                return false;
            } else if (ServiceCodes.isXdslServiceCode(resSpecId)) {
                //xdsl设备
                return false;
            }
        }
        return true;
    }

    /**
     * 用于标签打印
     *
     * @param datas
     * @param staffId
     */
    void recordBatchPrint(final List<HashMap<String, String>> datas,
                                  String staffId) {
        // Each selected row becomes one entry holding its sn, deviceId as resId, name as resName
        // and the current resSpecId. The batch goes to queryLogBatchPrint, and
        // PrintConfirmCallback receives the rows and staffId for the follow-up.
        JSONArray jr = new JSONArray();
        JSONObject json = null;
        for (int i = 0; i < datas.size(); i++) {
            json = new JSONObject();
            json.put("sn", StringUtil.valueOf(datas.get(i).get("sn")));
            json.put("resId", StringUtil.valueOf(datas.get(i).get("deviceId")));
            json.put("resName", StringUtil.valueOf(datas.get(i).get("name")));
            json.put("resSpecId", resSpecId);
            jr.add(json);
        }
        JsonMap jp = JsonMap.create()
                .put("QRCodeForJson", jr)
                .put("staffInfo",
                        JsonMap.create().put("staffId", SysUser.getStaffId())
                                .put("staffName", SysUser.getName())
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId()));
        ServiceRequest req = new ServiceRequest(jp.toJSONObject(),
                "rms90Business2MosService", "queryLogBatchPrint",
                new PrintConfirmCallback(this, datas, staffId), activity);
        req.execute();
    }

    /**
     * 使用标签打印机打印选中的设备并记录日志
     *
     * @param datas
     * @param labelType
     */
    final void printByIxvodorPrinter(final List<HashMap<String, String>> datas,
                                   String labelType) {
        // Nothing is sent without a printer handle and at least one row. deviceType is read from
        // the first row only and is passed with the whole batch to IxvodorPrintTask.
        if (printer != null) {
            if (datas != null && datas.size() > 0) {
                StringBuilder sb = new StringBuilder();
                String deviceType = StringUtil.valueOf(datas.get(0).get("deviceType"));
                sb.append("<?xml version='1.0' encoding='utf-8' ?>");
                sb.append("<Data>");
                for (int i = 0; i < datas.size(); i++) {
                    HashMap<String, String> device = datas.get(i);
                    // Rows whose XML is empty are left out of the document. The builder receives
                    // missingQrCodes, which printSelected clears at the start of each print run.
                    String printData = PrintXmlBuilder.buildDevicePrintXml(device, resSpecId, deviceSubTypeName, missingQrCodes);
                    if (!StringUtil.isEmpty(printData)) {
                        sb.append(printData);
                    }
                }
                sb.append("</Data>");
                printing = true;
                // IxvodorPrintTask does the printing, while the handler and dismiss listener deal
                // with its progress and end. The log request below is sent right after this call,
                // not from the print result.
                AsyncProgress.indeterminate(activity,
                        new IxvodorPrintHandler(this),
                        "正在打印中，请稍后...",
                        new IxvodorPrintTask(this, deviceType, sb, labelType),
                        new IxvodorPrintDismissListener(this));
                // 日志记录
                JsonMap jsonMap = JsonMap.create()
                        .put("printUser", SysUser.getStaffId());
                // These log entries carry only the sn. printUser here is the staff id, whereas
                // printSelected uses the login name.
                JSONArray jr = new JSONArray();
                JSONObject json;
                for (int i = 0; i < datas.size(); i++) {
                    json = new JSONObject();
                    json.put("sn", StringUtil.valueOf(datas.get(i).get("sn")));
                    jr.add(json);
                }
                jsonMap.put("QRCodeForJson", jr);
                jsonMap.put("staffInfo",
                        JsonMap.create().put("staffId", SysUser.getStaffId())
                                .put("staffName", SysUser.getName())
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId()));
                ServiceRequest req = new ServiceRequest(
                        jsonMap.toJSONObject(), "rms90Business2MosService",
                        "logBatchPrint", new IxvodorPrintLogCallback(this), activity);
                req.execute();
            } else {
                Toast.makeText(context, "没有对应的记录",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "打印机连接异常，请重新连接！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 具有四川定制的打印功能
     *
     * @param datas
     */
    private void printBySclPrinter(final List<HashMap<String, String>> datas) {
        // This follows the same flow as printByIxvodorPrinter, with three differences. Rows are
        // rendered by buildEntityPrintXml, no device type is passed, and the print runs in
        // PrintLabelTask with its own handler and dismiss listener.
        if (sclPrinter != null) {
            if (datas != null && datas.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("<?xml version='1.0' encoding='utf-8' ?>");
                sb.append("<Data>");
                for (int i = 0; i < datas.size(); i++) {
                    HashMap<String, String> device = datas.get(i);
                    String sclPrintData = PrintXmlBuilder.buildEntityPrintXml(device, missingQrCodes, resSpecId);
                    if (!StringUtil.isEmpty(sclPrintData)) {
                        sb.append(sclPrintData);
                    }
                }
                sb.append("</Data>");
                printing = true;
                AsyncProgress.indeterminate(activity,
                        new PrintMessageHandler(this),
                        "正在打印中，请稍后...",
                        new PrintLabelTask(this, sb),
                        new PrintPopupDismissListener(this));
                // 日志记录
                JsonMap jsonMap = JsonMap.create()
                        .put("printUser", SysUser.getStaffId());
                JSONArray jr = new JSONArray();
                JSONObject json;
                for (int i = 0; i < datas.size(); i++) {
                    json = new JSONObject();
                    json.put("sn", StringUtil.valueOf(datas.get(i).get("sn")));
                    jr.add(json);
                }
                jsonMap.put("QRCodeForJson", jr);
                jsonMap.put("staffInfo",
                        JsonMap.create().put("staffId", SysUser.getStaffId())
                                .put("staffName", SysUser.getName())
                                .put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId()));
                // The log request is sent as soon as the job is started, and its reply goes to
                // DeleteResultCallback.
                ServiceRequest req = new ServiceRequest(
                        jsonMap.toJSONObject(), "rms90Business2MosService",
                        "logBatchPrint", new DeleteResultCallback(this), activity);
                req.execute();
            } else {
                Toast.makeText(context, "没有对应的记录",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "打印机连接异常，请重新连接！", Toast.LENGTH_SHORT).show();
        }
    }

    public void printSelected() {
        // The list is cleared first, so the missing-QR dialog lists only the rows of this run.
        // Checks run in order: no selection, then no printer chosen, then the printer-specific
        // path.
        missingQrCodes.clear();
        ArrayList<HashMap<String, String>> datas = deviceAdapter
                .getSelectedItems();
        if (datas.size() < 1) {
            com.talrivex.ui.view.AlertDialog.makeToast(activity,
                    com.talrivex.ui.view.AlertDialog.MsgType.INFO, "请先选择打印设备!").show();
        } else if (printType == -1) {
            com.talrivex.ui.view.AlertDialog.makeToast(activity,
                    com.talrivex.ui.view.AlertDialog.MsgType.INFO, "请点击右上角打印机图标选择打印厂商!").show();
        } else {
            HashMap<String, String> data;
            switch (printType) {
                case labelPrintType:// 用于标签打印
                    // Rows are sent to the label printer one at a time in this thread, with a
                    // success or failure toast for each row. All selected sns are logged
                    // afterwards, whatever each row's result was.
                    if (renviVel != null) {
                        if (datas != null && datas.size() > 0) {// 判断是否选择了打印的数据
                            for (int i = 0; i < datas.size(); i++) {
                                data = datas.get(i);
                                String pringData = PrintXmlBuilder.buildRowXml(data, context);
                                boolean result = renviVel.labelPrint(pringData);
                                if (result) {
                                    Toast.makeText(
                                            context,
                                            "打印["
                                                    + data.get("device_name")
                                                    + "]成功！",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    Toast.makeText(
                                            context,
                                            "打印["
                                                    + data.get("device_name")
                                                    + "]失败！",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                            // 调用接口记录日志
                            JsonMap jsonMap = JsonMap.create().put(
                                    "printUser", SysUser.getLoginName());
                            JSONArray jr = new JSONArray();
                            JSONObject json;
                            for (int i = 0; i < datas.size(); i++) {
                                json = new JSONObject();
                                json.put("sn",
                                        StringUtil.valueOf(datas.get(i).get("sn")));
                                jr.add(json);
                            }
                            jsonMap.put("QRCodeForJson", jr);
                            jsonMap.put("server", SysUser.getServerCode());
                            // The "9.0" server code sends the log to rms90Business2MosService and
                            // any other code to rms652MosService. The same code is also sent as
                            // "server".
                            if ("9.0".equalsIgnoreCase(SysUser.getServerCode())) {
                                serviceName = "rms90Business2MosService";
                            } else {
                                serviceName = "rms652MosService";
                            }
                            ServiceRequest req = new ServiceRequest(
                                    jsonMap.toJSONObject(), serviceName,
                                    "logBatchPrint",
                                    new KmPrintLogCallback(this), activity);
                            req.execute();
                        } else {
                            Toast.makeText(context, "没有对应的记录",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "打印机连接异常，请重新连接！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case bluetoothPrintType:// 用于蓝牙打印并记录日志

                    // 判断蓝牙连接状态，3 表示已连接
                    if (bluetoothChat != null && bluetoothChat.mChatService.getState() != 3) {
                        Toast.makeText(context, "打印机连接异常，请重新连接！",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Rows with empty XML are skipped, and the builder adds them to
                    // missingQrCodes.
                    final StringBuilder sb = new StringBuilder();
                    sb.append("<?xml version='1.0' encoding='utf-8' ?>");
                    sb.append("<Data>");
                    for (int i = 0; i < datas.size(); i++) {
                        data = datas.get(i);
                        String pringData = PrintXmlBuilder.buildQrPrintXml(data, missingQrCodes);
                        if (!StringUtil.isEmpty(pringData)) {
                            sb.append(pringData);
                        }
                    }

                    // 调用接口记录日志
                    JsonMap jsonMap = JsonMap.create().put("printUser",
                            SysUser.getLoginName());
                    JSONArray jr = new JSONArray();
                    JSONObject json;
                    for (int i = 0; i < datas.size(); i++) {
                        json = new JSONObject();
                        json.put("sn", StringUtil.valueOf(datas.get(i).get("sn")));
                        jr.add(json);
                    }
                    jsonMap.put("QRCodeForJson", jr);
                    jsonMap.put("server", SysUser.getServerCode());
                    if ("9.0".equalsIgnoreCase(SysUser.getServerCode())) {
                        serviceName = "rms90Business2MosService";
                    } else {
                        serviceName = "rms652MosService";
                    }
                    // The log request is sent before the XML is closed and sent to the printer, so
                    // logging does not depend on the print result.
                    final ServiceRequest req = new ServiceRequest(
                            jsonMap.toJSONObject(), serviceName,
                            "logBatchPrint", new ActionResultCallback(
                            this), activity);
                    req.execute();

                    // The document is closed only after the row loop, so the text sent holds every
                    // non-empty row inside a single <Data> element.
                    sb.append("</Data>");
                    try {
                        // The returned text is shown only if the chat is still connected after the
                        // send and the result is non-null. Only then is the missing-QR dialog
                        // shown, and only if some rows were skipped. Any exception from the send
                        // becomes a failure toast.
                        String result = bluetoothChat.dayingshj(sb.toString(), context);
                        if (bluetoothChat.mChatService.getState() == 3 && result != null) {
                            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                            if (missingQrCodes.size() > 0) {
                                final Dialog dailog = buildMissingQrDialog();
                                dailog.show();
                            }
                        } else {
                            Toast.makeText(context, "打印设备连接异常，无法获取打印结果！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "打印失败,请检查是否连接打印机!",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case sclPrintType:
                    // Province "SC" prints directly through printBySclPrinter. Other provinces
                    // show the "40-90"/"50-60" label selector for regular devices, and call
                    // recordBatchPrint with an empty staffId for the rest.
                    if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
                        printBySclPrinter(datas);
                    } else {
                        final String[] types = new String[]{"40-90", "50-60"};
                        if (isRegularDevice()) {
                            showPrintTypeSelector(types, datas);
                        } else {
                            recordBatchPrint(datas, "");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void showDetail(int position) {
        // The activity is started by an action string equal to DeviceDetailActivity's class name,
        // with action "show" and the row's deviceId.
        HashMap<String, String> device = items.get(position);
        Intent intent = new Intent(
                DeviceDetailActivity.class.getName());
        intent.putExtra("deviceId", device.get("deviceId"));
        intent.putExtra("resSpecId", resSpecId);
        intent.putExtra("deviceSubTypeName", this.deviceSubTypeName);
        intent.putExtra("action", "show");
        activity.startActivity(intent);
    }

    public void addDevice() {
        // This opens the same detail screen with an empty deviceId and action "add". deviceType
        // comes from the same tStsDeviceType mapping as the TJ query, but here it is applied
        // without a province check.
        Intent intent = new Intent(DeviceDetailActivity.class.getName());
        intent.putExtra("deviceId", "");
        intent.putExtra("resSpecId", resSpecId);
        intent.putExtra("deviceSubTypeName", deviceSubTypeName);
        if ("10401".equalsIgnoreCase(arguments.getString("tStsDeviceType"))) {
            intent.putExtra("deviceType", "1");
        } else if ("10".equalsIgnoreCase(arguments.getString("tStsDeviceType")) || "40".equalsIgnoreCase(arguments.getString("tStsDeviceType"))) {
            intent.putExtra("deviceType", "2");
        }
        intent.putExtra("action", "add");
        activity.startActivity(intent);
    }

    @Override
    public void onPause() {
    }

    public void openTailFiberActivity() {
        ArrayList<HashMap<String, String>> datas = deviceAdapter
                .getSelectedItems();
        // More than one selected row is refused. With no row selected the screen opens with only
        // the spec code, and with one row it also gets that row's deviceId and name.
        if (datas.size() > 1) {
            Toast.makeText(context, "尾纤信息不支持多选", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent("com.talrivex.res.check.activity.TailFiberActivity");
            if (datas.size() != 0) {
                intent.putExtra("deviceId", datas.get(0).get("deviceId")
                        .toString());
                intent.putExtra("deviceName", datas.get(0).get("name")
                        .toString());
            }
            intent.putExtra("deviceSubType", resSpecId);
            activity.startActivity(intent);
        }
    }

    public void showPrintMenu() {
        // Buttons are added by province code. "TJ" gets only sclPrint, "SC" gets all three
        // buttons, and every other code gets bluetoothPrint and kmPrint.
        LinearLayout ll = new LinearLayout(context);
        PopupWindow pw = new PopupWindow(ll,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // The popup takes focus and accepts outside touches, so a tap outside it dismisses it.
        // Each button listener receives pw so it can close the popup after a choice.
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        ll.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(context, 40.0F)));
        final Button4C bluetoothPrint = new Button4C(context);
        final Button4C kmPrint = new Button4C(context);
        final Button4C sclPrint = new Button4C(context);
        kmPrint.setText("开玛打印");
        bluetoothPrint.setText("理念打印");
        sclPrint.setText("品胜打印");
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
            ll.addView(sclPrint, llp);
        } else if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
            ll.addView(bluetoothPrint, llp);
            ll.addView(kmPrint, llp);
            ll.addView(sclPrint, llp);
        } else {
            ll.addView(bluetoothPrint, llp);
            ll.addView(kmPrint, llp);
        }
        if (kmPrint.isSelected()) {
            kmPrint.setTextColor(Color.parseColor("#ffffff"));
        }
        if (bluetoothPrint.isSelected()) {
            bluetoothPrint.setTextColor(Color.parseColor("#ffffff"));
        }
        if (sclPrint.isSelected()) {
            sclPrint.setTextColor(Color.parseColor("#ffffff"));
        }

        // 连接开玛的打印机并记录打印机的类型
        kmPrint.setOnClickListener(new RenviVelSelectClickListener(this, pw));
        // 连接理念的打印并记录打印机的类型
        bluetoothPrint.setOnClickListener(new BluetoothPrinterSelectClickListener(this,
                pw));
        // 连接品胜的打印机
        sclPrint.setOnClickListener(new PrinterChoiceClickListener(this, pw));
        // The popup is centered over the root view of the controller, which is the pageView given
        // to initView.
        pw.showAtLocation(this.getController().getView(), Gravity.CENTER, 0, 0);
    }

    public void toggleSelectAll() {
        // allSelected records the last action of this button. The first press selects every row
        // and relabels footbar slot 0 "取消", and the next press clears the selection and restores
        // "全选".
        if (allSelected) {
            deviceAdapter.clearSelection();
            pageView.setFootBar(0, "全选");
        } else {
            deviceAdapter.selectAll();
            pageView.setFootBar(0, "取消");
        }
        allSelected = !allSelected;
    }

    /**
     * The dialog lists each entry of missingQrCodes in a scrolling column under a fixed title. The
     * caller shows it, and its OK button uses DialogDismissClickListener.
     */
    public Dialog buildMissingQrDialog() {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // The content area is half the display in each dimension, for example 720×1280 px gives
        // 360×640 px.
        int height = (int) (display.getHeight() * 0.5);
        int width = (int) (display.getWidth() * 0.5);
        ll.setLayoutParams(new LinearLayout.LayoutParams(width,
                height));
        scroll.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setGravity(Gravity.CENTER);
        title.setText("未打印列表(缺失二维码信息)");

        ll.addView(title);
        ll.addView(scroll);

        LinearLayout sll = new LinearLayout(context);
        sll.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sll.setOrientation(LinearLayout.VERTICAL);

        // One TextView is made per entry, in list order, which is the order the builders added
        // skipped rows during this print run.
        for (int i = 0; i < missingQrCodes.size(); i++) {
            TextView text = new TextView(context);
            text.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setText(missingQrCodes.get(i));
            sll.addView(text);
        }

        scroll.addView(sll);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(ll).setPositiveButton("确定",
                new DialogDismissClickListener(this));

        return builder.create();
    }
}
