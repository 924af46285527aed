package com.talrivex.res.check.activity;

import Jack.IxvodorPrinterHelper.AsyncProgress;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.res.check.util.DeviceXmlBuilder;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BluetoothPairDialog;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.PairListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;
import com.pelvenex.pelvenex.PelveNex;
import com.example.printerhelper.sclt.Print;
import com.renvivel.renvivel.RenviVel;
import com.meldedex.android.BluetoothChat.BluetoothChat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PairListener so pairing outcomes reach pairListener, which is the only place in this
 * class that creates pelveNex; hzspPrint relies on that object.
 */
public class DeviceCheckActivity extends UIActivity implements PairListener {

    public static final String HZSP = "hangzhousunpu";

    public static final String LN = "linina";

    public static final String KM = "kaima";

    public static final String PS = "pinsheng";

    /**
     * Row total used for paging: CallScrollStateChanged asks for another page only while count is
     * greater than pageNo times pageCount, and queryDevice sends it back as rowCount. Every new
     * search or reload resets it to 0 before querying.
     */
    int                     count;

    /**
     * Resource type code read from the launching intent in onCreate. It selects the query, the
     * delete request, the filter popup layout, the add-button rule and the label builder, and
     * queryOpticalCable can overwrite it with optical_cable.
     */
    String                  deviceType;

    /**
     * Printer used by hzspPrint; it stays null until pairListener receives a successful pairing,
     * and the same object is reused for every later print.
     */
    PelveNex pelveNex;

    /**
     * Title text from the intent; it also goes to AddDeviceActivity as devicetypename and, with 信息
     * appended, becomes the title of the detail screen.
     */
    private String     titleName;

    /**
     * Search field; onSearchBtnClick copies its text into resName, and onCreate attaches the scan
     * button listener to it.
     */
    QrScanSearchView   qrScanSearchView;

    private TitleBarView    title;

    /**
     * Result list. PageBuilder.setListData is called with dataLst after each change so the
     * checkboxes match select_ck, and selectDev reads the touched row back from its adapter.
     */
    ListView4C              listView;

    BluetoothPairDialog     mBluetoothServer;

    /**
     * Filter icon, created in onCreate only when the province code is TJ; while it stays null no
     * popup listener is attached to it.
     */
    private ImageView  screenImg;

    /**
     * Content of the filter popup, inflated on first use by initPopupWindowView. onActivityResult
     * writes returned filter values into it by field name, so the popup shows the values that
     * mDataMap holds.
     */
    private View       screenContentView;

    /**
     * Printer choice popup; onPrintBtnClick builds a new one on each call and keeps only the
     * latest in this field.
     */
    PopupWindow        popupWindow;

    /**
     * Filter popup, built once; its layout is fixed by the deviceType seen at first creation, and
     * later calls only reapply the window settings and show it again.
     */
    PopupWindow               screenPopuScreenWindow;

    /**
     * Footer created in initFootView. The left button text switches between 全选 and 取消 together
     * with isSelectedAll, and setRightColor marks whether any row is selected.
     */
    private PageFooterBar4Text pageFooterBar;

    /**
     * Sent to the server as pageSum by queryDevice.
     */
    int                     pageSize;                                                    // 总页数

    /**
     * Passed through to DeviceXmlBuilder.buildPrintXml by lnPrint for each record.
     */
    private String             mOperationType = "";

    /**
     * 1-based page number sent with every paged query; each new search or reload sets it back to
     * 1, and CallScrollStateChanged raises it by one per extra page.
     */
    int                     pageNo         = 1;

    /**
     * Page size sent as pageSize or PageSize; it is also the step in the paging test, and the scan
     * and reload paths reset it to 10.
     */
    int                     pageCount      = 10;

    Handler                 handler        = new Handler();

    /**
     * Rows currently listed, each a map of field names to values plus select_ck, the drawable id
     * of the row checkbox. Positions in this list are the keys of selecteMap and the position
     * argument of the delete and detail methods, so clearing or replacing it must be followed by
     * refreshSelected.
     */
    final List<Map<String, Object>>   dataLst        = new ArrayList<Map<String, Object>>();

    /**
     * Names of records left out of a print because they have no sn, added by getPSXMLData4TJ and
     * by DeviceXmlBuilder.buildPrintXml, and listed by getDialog. hzspPrint is the only method
     * here that clears it.
     */
    final ArrayList<String>           mPrintErrLst   = new ArrayList<String>();

    /**
     * Scanned code used as a query key. onSearchBtnClick empties it so a typed name takes over,
     * and the scan branch of onActivityResult empties it again once its request is built.
     */
    private String                 sn             = "";

    /**
     * Typed name used as a query key; the scan branch of onActivityResult empties it so the
     * scanned code is the only key for that request.
     */
    private String                 resName        = "";

    /**
     * Connection used by lnPrint; onStop closes it whenever it is set.
     */
    BluetoothChat                     bluetoothChat  = null;

    /**
     * Printer used by kmPrint, which shows a reconnect toast and prints nothing while this is
     * null.
     */
    RenviVel                            renviVel      = null;

    /**
     * Default adapter taken when the activity is constructed; the platform returns null here on
     * hardware without Bluetooth.
     */
    final BluetoothAdapter          bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();                      // 蓝牙适配器
    /**
     * Keys are dataLst positions of checked rows; the values carry no data. It must agree with the
     * select_ck values in dataLst: selectAll and selectDev update both, and refreshSelected
     * rebuilds it from select_ck.
     */
    final HashMap<Integer, String>    selecteMap       = new HashMap<Integer, String>();                           // 保存被选中的项

    // 品胜
    public Jack.IxvodorPrinterHelper.Print          print2PS;

    /**
     * Printer used by psPrintBySC; onDestroy closes it when set.
     */
    public Print          mSCPrint2PS;

    private ArrayList<Map<String, Object>> mSaveData      = new ArrayList<Map<String, Object>>();

    /**
     * Label XML built by the last psPrintByOther, psPrintBySC or psPrintByTJ call, or null when no
     * record produced output. Each of those methods reads it right after setting it; hzspPrint and
     * lnPrint build their own local XML instead.
     */
    String                                 xml            = "";

    /**
     * Direction of the next selectAll: false means check every row, true means clear all.
     * selectDev sets it once the last row is checked, and every new search or reload resets it to
     * false.
     */
    private boolean                        isSelectedAll  = false;

    String                          mPrintType     = "";

    /**
     * Filter values returned to onActivityResult under request codes 615 and 616. Each query
     * method copies every entry into its criteria object after the fixed keys, so a filter key
     * equal to a fixed key such as name replaces the typed value.
     */
    private HashMap<String, String> mDataMap       = new HashMap<String, String>();

    private String                  queryType      = "name";

    private final String            NAME_QUERY     = "name";

    private final String            SN_QUERY       = "sn";
/**
 * 添加
 */
    final void addDevice() {
        // Opens AddDeviceActivity with the add-mode bundle from ParamsUtil plus the list title. It
        // is started without a request code, so nothing here reloads the list when the add screen
        // closes.
        Bundle params = ParamsUtil.initParams("ADD", deviceType);
        params.putString("devicetypename", this.titleName);
        Intent intent = new Intent(this,AddDeviceActivity.class);
        intent.putExtras(params);
        startActivity(intent);
    }

    /**
     * Deletes the cable section at position. The id and device_name come from dataLst, both
     * trimmed, with device_name sent as code; the staff block comes from SysUser, and position
     * goes to DeleteOpticalAlertFirstCallback together with this activity.
     */
    final void deleteCableSection(int position) {
        Map<String, Object> data = this.dataLst.get(position);

        JsonMap jsonObj = JsonMap.create()
        .put(
             "OpticalSegmentDeleteReq",
             JsonMap.create().put(
                                  "OpticalSegmentForJson",
                                  JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("localNetName", SysUser.getLocalNetName())
                                  .put("id", ValueConverter.toTrimmedString(data.get("id"))).put("code", ValueConverter.toTrimmedString(data.get("device_name")))).put(
                                                                                                                                                                    "OpticalStaffInfoForJson",
                                                                                                                                                                    JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId",
                                                                                                                                                                                                                                                                SysUser.getLocalNetId()).put("areaId",
                                                                                                                                                                                                                                                                                             SysUser.getAreaId())));
        // server sits at the top level of the request, beside OpticalSegmentDeleteReq rather than
        // inside it.
        jsonObj.put("server", SysUser.getServerCode());
       
        // The JsonMap is turned into text and parsed again into a fastjson JSONObject, the type
        // ServiceRequest takes; the second and third arguments name the remote service and its
        // method. Every request in this class follows the same pattern.
        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalOpticalSegmentDelete",
                           new DeleteOpticalAlertFirstCallback(DeviceCheckActivity.this, position), DeviceCheckActivity.this).execute();
    }

    /**
     * Deletes the row at position through the generic device service. The id is sent as stored,
     * not trimmed, with deviceType as subType and the staff block from getDeviceStaffInfo; no
     * server key is added to this request.
     */
    final void deleteDevice(int position) {
        Map<String, Object> data = this.dataLst.get(position);

        JsonMap jsonObj = JsonMap.create().put(
                                               "allDeviceForJson",
                                               JsonMap.create().put(
                                                                    "deviceForJson",
                                                                    JsonMap.create().put("id", data.get("id")).put("localNetId", SysUser.getLocalNetId()).put("serviceAreaId",
                                                                                                                                                              SysUser.getAreaId()).put("subType",
                                                                                                                                                                                       deviceType))).put(
                                                                                                                                                                                                         "AllDeviceStaffInfoForJson",
                                                                                                                                                                                                         getDeviceStaffInfo());

        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalDeviceDelete", new DeleteNodeResultCallback(
                                                                                                                                              DeviceCheckActivity.this,
                                                                                                                                              position),
                DeviceCheckActivity.this).execute();
    }

    /**
     * Deletes the machine room at position, sending only its trimmed id plus the staff block; the
     * reply goes to DeleteDeviceCallback together with position.
     */
    final void deleteMachineRoom(int position) {
        Map<String, Object> data = this.dataLst.get(position);

        JsonMap jsonObj = JsonMap.create().put(
                                               "RoomDeleteReq",
                                               JsonMap.create().put("RoomForJson", JsonMap.create().put("id", ValueConverter.toTrimmedString(data.get("id")))).put(
                                                                                                                                                                  "StaffInfoForJson",
                                                                                                                                                                  JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId",
                                                                                                                                                                                                                                                                SysUser.getLocalNetId()).put("areaId",
                                                                                                                                                                                                                                                                                             SysUser.getAreaId())));
        jsonObj.put("server", SysUser.getServerCode());
       
        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalRoomDelete", new DeleteDeviceCallback(
                                                                                                                                       DeviceCheckActivity.this, position),
                DeviceCheckActivity.this).execute();
    }

    /**
     * Deletes the optical cable at position by trimmed id and device_name, sent as name, within
     * the user's local net; DeleteOpticalCallback receives position.
     */
    final void deleteOpticalCable(int position) {
        Map<String, Object> data = this.dataLst.get(position);

        JsonMap jsonObj = JsonMap.create()
        .put(
             "OpticalCableDeleteReq",
             JsonMap.create().put(
                                  "OpticalCableForJson",
                                  JsonMap.create().put("id", ValueConverter.toTrimmedString(data.get("id"))).put("name", ValueConverter.toTrimmedString(data.get("device_name")))
                                  .put("localNetId", SysUser.getLocalNetId())).put(
                                                                                   "OpticalStaffInfoForJson",
                                                                                   JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId",
                                                                                                                                                                                 SysUser.getLocalNetId()).put("areaId",
                                                                                                                                                                                                              SysUser.getAreaId())));
        jsonObj.put("server", SysUser.getServerCode());
        // The full request text is written to the log at error level under the tag util before it
        // is sent.
        Log.e("util", jsonObj.toString());
        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalOpticalCableDelete", new DeleteOpticalCallback(
                                                                                                                                                DeviceCheckActivity.this,
                                                                                                                                                position),
                DeviceCheckActivity.this).execute();
    }

    /**
     * Deletes the station at position by trimmed id and device_name within the user's local net;
     * DeleteStationCallback receives position.
     */
    final void deleteStation(int position) {
        Map<String, Object> data = this.dataLst.get(position);

        JsonMap jsonObj = JsonMap.create()
        .put("StationDeleteReq",
             JsonMap.create().put(
                                  "StationForJson",
                                  JsonMap.create().put("id", ValueConverter.toTrimmedString(data.get("id"))).put("name", ValueConverter.toTrimmedString(data.get("device_name")))
                                  .put("localNetId", SysUser.getLocalNetId())).put(
                                                                                   "StaffInfoForJson",
                                                                                   JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId",
                                                                                                                                                                                 SysUser.getLocalNetId()).put("areaId",
                                                                                                                                                                                                              SysUser.getAreaId())));
        jsonObj.put("server", SysUser.getServerCode());
       
        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalStationDelete",
                           new DeleteStationCallback(DeviceCheckActivity.this, position), DeviceCheckActivity.this).execute();
    }

    /**
     * Deletes the row at position through the well delete request, keyed by trimmed id and
     * device_name; no server key is added to this request, and DeleteDeviceReloadCallback receives
     * position.
     */
    final void deleteWell(int position) {
        Map<String, Object> data = this.dataLst.get(position);

        JsonMap jsonObj = JsonMap.create()
        .put("WellDeleteReq",
             JsonMap.create().put(
                                  "WellForJson",
                                  JsonMap.create().put("id", ValueConverter.toTrimmedString(data.get("id"))).put("name", ValueConverter.toTrimmedString(data.get("device_name")))
                                  .put("localNetId", SysUser.getLocalNetId())).put(
                                                                                   "StaffInfoForJson",
                                                                                   JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId",
                                                                                                                                                                                 SysUser.getLocalNetId()).put("areaId",
                                                                                                                                                                                                              SysUser.getAreaId())));

        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalWellDelete", new DeleteDeviceReloadCallback(
                                                                                                                                             DeviceCheckActivity.this,
                                                                                                                                             position), DeviceCheckActivity.this).execute();
    }
/**
 * 获取处理人
 * @return
 */
    private JSONObject getDeviceStaffInfo() {
        // Staff block sent by deleteDevice and queryDevice; the other requests build the same four
        // SysUser values inline with JsonMap.
        JSONObject deviceStaff = new JSONObject();
        deviceStaff.put("staffId", SysUser.getStaffId());
        deviceStaff.put("localNetId", SysUser.getLocalNetId());
        deviceStaff.put("areaId", SysUser.getAreaId());
        deviceStaff.put("staffName", SysUser.getName());

        return deviceStaff;
    }

    /**
     * 获取杭州舜普定义的XML数据
     * 
     * @param data
     * @return
     */
    private String getHZSPData(Map<String, Object> data) {
     // null is the result of every skip path, a record without sn or an unsupported deviceType;
     // hzspPrint drops null rows, so a skipped record adds nothing to the batch.
     String result = null;
        StringBuilder xmlSB = new StringBuilder();

        // Each record becomes one row element; hzspPrint joins rows back to back with no outer
        // element around them.
        xmlSB.append("<row>");

        // deviceType is fixed for the activity, so every record of one print goes through the same
        // branch. This branch writes type 1 and comma-separated text whose third value is the
        // fixed 光交接箱.
        if ("20041".equalsIgnoreCase(deviceType)) {
            xmlSB.append("<type>1</type>\n<text>");

            // A record without sn is skipped with a toast, and the toast repeats for each such
            // record in the batch.
            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return result;
            } else {
                // sn opens the text. Example with sn A1, device_name X, maintainstaffname M,
                // maintainstafftelnbr T and every other field null: the empty room adds the lone
                // comma after A1, each empty field after X still adds its comma, and the text
                // becomes A1,,光交接箱,X,M,,T,,,, before the closing tag.
                xmlSB.append(data.get("sn")).append(",");
                if(data.get("station_name")!=null)
                {
                    xmlSB.append(data.get("station_name"));
                }
                if (data.get("room_name") != null) {
                    xmlSB.append(data.get("room_name")).append(",");
                }
                else
                {
                    xmlSB.append(",");
                }

                xmlSB.append("光交接箱,");
                if (data.get("device_name") != null) {
                    xmlSB.append(data.get("device_name")).append(",");
                }else{
                    xmlSB.append(",");
                }

                if(!StringUtil.isEmpty(data.get("maintainstaffname"))){
                    xmlSB.append(data.get("maintainstaffname"));
                }
                xmlSB.append(",");

                if (data.get("rl") != null) {
                    xmlSB.append(data.get("rl")).append(",");
                }else{
                    xmlSB.append(",");
                }
                if(!StringUtil.isEmpty(data.get("maintainstafftelnbr"))){
                    xmlSB.append(data.get("maintainstafftelnbr"));
                }
                xmlSB.append(",");
                if (data.get("factory_name") != null) {
                    xmlSB.append(data.get("factory_name")).append(",");
                }else{
                    xmlSB.append(",");
                }

                if (data.get("goi_prop_asset") != null) {
                    xmlSB.append(data.get("goi_prop_asset")).append(",");
                }
                else{
                    xmlSB.append(",");
                }

                if (data.get("device_type") != null) {
                    xmlSB.append(data.get("device_type")).append(",");
                }
                else{
                    xmlSB.append(",");
                }

                if (data.get("use_date") != null) {
                    xmlSB.append(data.get("use_date"));
                }
                xmlSB.append("</text>");
            }
        } else if ("20017".equalsIgnoreCase(deviceType)) {
            // Type 2 with the fixed 分光器 as third value; the 20042 branch below builds the same
            // layout with 光分纤盒 instead.
            xmlSB.append("<type>2</type>\n<text>");

            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return result;
            } else {
                xmlSB.append(data.get("sn")).append(",");
                if (data.get("station_name") != null) {
                    xmlSB.append(data.get("station_name")).append(",");
                }else{
                    xmlSB.append(",");
                }
                xmlSB.append("分光器,");
                if (data.get("device_name") != null) {
                    xmlSB.append(data.get("device_name")).append(",");
                }else{
                    xmlSB.append(",");
                }
                if (data.get("factory_name") != null) {
                    xmlSB.append(data.get("factory_name"));
                }

                if (data.get("model") != null) {
                    xmlSB.append(data.get("model")).append(",");
                }else{
                    xmlSB.append(",");
                }
                if (data.get("project_name") != null) {
                    xmlSB.append(data.get("project_name")).append("");
                } else{
                    xmlSB.append(",");
                }

                if (data.get("goi_prop_asset") != null) {
                    xmlSB.append(data.get("goi_prop_asset")).append(",");
                }else{
                    xmlSB.append(",");
                }

                if (data.get("use_date") != null) {
                    xmlSB.append(data.get("use_date")).append(",");
                }else{
                    xmlSB.append(",");
                }

                // Maintainer value: with both name and phone present it is name/phone, for example
                // M/T; with only one present that one alone is written, and with neither nothing
                // is written.
                if (!StringUtil.isEmpty(data.get("maintainstaffname")) && !StringUtil.isEmpty(data.get("maintainstafftelnbr"))) {
                    xmlSB.append(data.get("maintainstaffname") + "/" + data.get("maintainstafftelnbr"));
                } else if(!StringUtil.isEmpty(data.get("maintainstaffname"))){
                    xmlSB.append(data.get("maintainstaffname"));
                }else if(!StringUtil.isEmpty(data.get("maintainstafftelnbr"))){
                    xmlSB.append(data.get("maintainstafftelnbr"));
                }

                xmlSB.append("</text>");
            }
        } else if ("20042".equalsIgnoreCase(deviceType)) {
            xmlSB.append("<type>2</type>\n<text>");

            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return result;
            } else {
                xmlSB.append(data.get("sn")).append(",");
                if (data.get("station_name") != null) {
                    xmlSB.append(data.get("station_name")).append(",");
                }
                else{
                    xmlSB.append(",");
                }
                xmlSB.append("光分纤盒,");
                if (data.get("device_name") != null) {
                    xmlSB.append(data.get("device_name")).append(",");
                }
                else{
                    xmlSB.append(",");
                }
                if (data.get("factory_name") != null) {
                    xmlSB.append(data.get("factory_name"));
                }

                if (data.get("model") != null) {
                    xmlSB.append(data.get("model")).append(",");
                }else{
                    xmlSB.append(",");
                }
                if (data.get("project_name") != null) {
                    xmlSB.append(data.get("project_name")).append("");
                }else{
                    xmlSB.append(",");
                }

                if (data.get("goi_prop_asset") != null) {
                    xmlSB.append(data.get("goi_prop_asset")).append(",");
                }else{
                    xmlSB.append(",");
                }

                if (data.get("use_date") != null) {
                    xmlSB.append(data.get("use_date")).append(",");
                }else{
                    xmlSB.append(",");
                }

                if (!StringUtil.isEmpty(data.get("maintainstaffname")) && !StringUtil.isEmpty(data.get("maintainstafftelnbr"))) {
                    xmlSB.append(data.get("maintainstaffname") + "/" + data.get("maintainstafftelnbr"));
                } else if(!StringUtil.isEmpty(data.get("maintainstaffname"))){
                    xmlSB.append(data.get("maintainstaffname"));
                }else if(!StringUtil.isEmpty(data.get("maintainstafftelnbr"))){
                    xmlSB.append(data.get("maintainstafftelnbr"));
                }

                xmlSB.append("</text>");
            }
        } else {
            // Any other deviceType gets a toast per record and null, so the whole batch prints
            // nothing.
            Toast.makeText(this, "该设备不支持打印！", Toast.LENGTH_SHORT).show();
            return result;
        }
        xmlSB.append("</row>");

        result = xmlSB.toString();
        return result;
    }

    /**
     * 获取品胜定义的XML数据
     * 
     * @param data
     * @return
     */
    private String getPSXMLData(Map<String, Object> data) {
        StringBuilder xmlSB = new StringBuilder();

        // One Print element per record; psPrintByOther wraps them all in a single Data element.
        xmlSB.append("<Print>");

        // PrintType is 1, 2 or 3 for deviceType 20041, 20017 and 20042; each branch puts sn into
        // Code and then writes a list of Text lines.
        if ("20041".equalsIgnoreCase(deviceType)) {
            xmlSB.append("<PrintType>1</PrintType>");
            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                // Returning "" drops the Print and PrintType already written, so the record adds
                // nothing to the batch and psPrintByOther can tell from the buffer length whether
                // any label was added.
                return "";
            }

            xmlSB.append("<Code>");
            xmlSB.append(data.get("sn"));
            xmlSB.append("</Code>");

            // The first Text line is station_name followed directly by room_name, with no
            // separator between them.
            xmlSB.append("<Text>");

            if (data.get("station_name") != null) {
                xmlSB.append(data.get("station_name"));
            }

            if (data.get("room_name") != null) {
                xmlSB.append(data.get("room_name"));
            }

            xmlSB.append("</Text>");

            // Fixed second line; each later line is a caption followed by its value, and the
            // caption stays even when the value is null.
            xmlSB.append("<Text>光缆交接箱</Text>");
            xmlSB.append("<Text>设备名称：");
            if (data.get("device_name") != null) {
                xmlSB.append(data.get("device_name"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>维护人员：");
            if (data.get("maintainstaffname") != null) {
                xmlSB.append(data.get("maintainstaffname"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>设备容量：");
            if (data.get("rl") != null) {
                xmlSB.append(data.get("rl"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>联系电话：");
            if (data.get("maintainstafftelnbr") != null) {
                xmlSB.append(data.get("maintainstafftelnbr"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>生产厂商：");
            if (data.get("factory_name") != null) {
                xmlSB.append(data.get("factory_name"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>资产编号：");
            if (data.get("goi_prop_asset") != null) {
                xmlSB.append(data.get("goi_prop_asset"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>设备型号：");
            if (data.get("model") != null) {
                xmlSB.append(data.get("model"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>启用时间：");
            if (data.get("use_date") != null) {
                xmlSB.append(data.get("use_date"));
            }
            xmlSB.append("</Text>");

        } else if ("20017".equalsIgnoreCase(deviceType)) {
            xmlSB.append("<PrintType>2</PrintType>");
            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return "";
            }

            xmlSB.append("<Code>");
            xmlSB.append(data.get("sn"));
            xmlSB.append("</Code>");

            xmlSB.append("<Text>");
            if (data.get("station_name") != null) {
                xmlSB.append(data.get("station_name"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>分光器</Text>");
            xmlSB.append("<Text>设备名称：");
            if (data.get("device_name") != null) {
                xmlSB.append(data.get("device_name"));
            }
            xmlSB.append("</Text>");
            // Factory and model are joined with no separator, so factory F and model M1 print as
            // FM1.
            xmlSB.append("<Text>设备厂商及型号：");
            if (data.get("factory_name") != null) {
                xmlSB.append(data.get("factory_name"));
            }

            if (data.get("model") != null) {
                xmlSB.append(data.get("model"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>工程期别：");
            if (data.get("project_name") != null) {
                xmlSB.append(data.get("project_name"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>资产编号：");
            if (data.get("goi_prop_asset") != null) {
                xmlSB.append(data.get("goi_prop_asset"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>启用时间：");
            if (data.get("use_date") != null) {
                xmlSB.append(data.get("use_date"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>维护人员/电话：");
            // Same maintainer rule as in getHZSPData: name/phone when both are present, otherwise
            // whichever one is present.
            if (!StringUtil.isEmpty(data.get("maintainstaffname")) && !StringUtil.isEmpty(data.get("maintainstafftelnbr"))) {
                xmlSB.append(data.get("maintainstaffname") + "/" + data.get("maintainstafftelnbr"));
            } else if(!StringUtil.isEmpty(data.get("maintainstaffname"))){
                xmlSB.append(data.get("maintainstaffname"));
            }else if(!StringUtil.isEmpty(data.get("maintainstafftelnbr"))){
                xmlSB.append(data.get("maintainstafftelnbr"));
            }
            xmlSB.append("</Text>");

        } else if ("20042".equalsIgnoreCase(deviceType)) {
            xmlSB.append("<PrintType>3</PrintType>");
            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return "";
            }

            xmlSB.append("<Code>");
            xmlSB.append(data.get("sn"));
            xmlSB.append("</Code>");

            xmlSB.append("<Text>");
            if (data.get("station_name") != null) {
                xmlSB.append(data.get("station_name"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>光分纤盒</Text>");
            xmlSB.append("<Text>设备名称：");
            if (data.get("device_name") != null) {
                xmlSB.append(data.get("device_name"));
            }
            xmlSB.append("</Text>");
            xmlSB.append("<Text>设备厂商及型号：");
            if (data.get("factory_name") != null) {
                xmlSB.append(data.get("factory_name"));
            }

            if (data.get("model") != null) {
                xmlSB.append(data.get("model"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>工程期别：");
            if (data.get("project_name") != null) {
                xmlSB.append(data.get("project_name"));
            }

            xmlSB.append("</Text>");
            xmlSB.append("<Text>资产编号：");
            if (data.get("goi_prop_asset") != null) {
                xmlSB.append(data.get("goi_prop_asset"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>启用时间：");
            if (data.get("use_date") != null) {
                xmlSB.append(data.get("use_date"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>维护人员/电话：");
            if (!StringUtil.isEmpty(data.get("maintainstaffname")) && !StringUtil.isEmpty(data.get("maintainstafftelnbr"))) {
                xmlSB.append(data.get("maintainstaffname") + "/" + data.get("maintainstafftelnbr"));
            } else if(!StringUtil.isEmpty(data.get("maintainstaffname"))){
                xmlSB.append(data.get("maintainstaffname"));
            }else if(!StringUtil.isEmpty(data.get("maintainstafftelnbr"))){
                xmlSB.append(data.get("maintainstafftelnbr"));
            }
            xmlSB.append("</Text>");

        } else {
            // Other types get a toast and "" for each record, so nothing is printed for them.
            Toast.makeText(this, "该设备不支持打印！", Toast.LENGTH_SHORT).show();
            return "";
        }

        xmlSB.append("</Print>");

        return xmlSB.toString();
    }

    /**
     * Builds one Print element for the province TJ path. Only deviceType 91 or 20051, which share
     * one template, and 60002, which uses the cable template, are handled; a record without sn is
     * recorded by name in mPrintErrLst with no toast, so psPrintByTJ can list it afterward through
     * getDialog.
     */
    private String getPSXMLData4TJ(Map<String, Object> data) {

        StringBuilder xmlSB = new StringBuilder();

        if ("91".equalsIgnoreCase(this.deviceType) || "20051".equalsIgnoreCase(this.deviceType)) {

            xmlSB.append("<Print>");

            // The template is chosen by a name in PrintType rather than by a number as in
            // getPSXMLData.
            xmlSB.append("<PrintType>Local_AccessNew_Logo</PrintType>");

            if (data.get("sn") == null) {
                mPrintErrLst.add(StringUtil.toText(data.get("name")));
                return "";
            }

            xmlSB.append("<Code>");
            xmlSB.append(data.get("sn"));
            xmlSB.append("</Code>");

            xmlSB.append("<Text>");
            if (data.get("name") != null) {
                xmlSB.append(data.get("name"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>维护单位: ");
            // The second line is the logged-in user's area name, not a field of the record.
            xmlSB.append(SysUser.getAreaName());
            xmlSB.append("</Text>");

            // Print date from the device clock as four-digit year, month and day joined by
            // hyphens; a new formatter is made for each record.
            SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd");
            xmlSB.append("<Text>打印时间: ");
            xmlSB.append(sdf4.format(new Date()));
            xmlSB.append("</Text>");

            xmlSB.append("</Print>");

        } else if ("60002".equalsIgnoreCase(this.deviceType)) {// 光缆段
            xmlSB.append("<Print>");
            xmlSB.append("<PrintType>Optical_Cable_Logo</PrintType>");
            if (data.get("sn") == null) {
                mPrintErrLst.add(StringUtil.toText(data.get("name")));
                return "";
            }

            xmlSB.append("<Code>");
            xmlSB.append(data.get("sn"));
            xmlSB.append("</Code>");

            xmlSB.append("<Text>");
            // First line: the area name, plus the cable type in parentheses when present; area N
            // with type T gives N(T).
            xmlSB.append(SysUser.getAreaName());
            // 光缆类型
            if (!StringUtil.isEmpty(data.get("cabletypeenumidname"))) {
                xmlSB.append("(" + data.get("cabletypeenumidname") + ")");
            }

            xmlSB.append("</Text>");

            xmlSB.append("<Text>光缆名称: ");
            if (data.get("name") != null) {
                xmlSB.append(data.get("name"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>规格程式: ");
            if (data.get("cablemodelid") != null) {
                xmlSB.append(data.get("cablemodelid"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>长度: ");
            if (data.get("physicallength") != null) {
                xmlSB.append(data.get("physicallength"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("</Print>");
        } else {
            // Other types get a toast and "", so nothing is printed for them.
            Toast.makeText(this, "该设备不支持打印！", Toast.LENGTH_SHORT).show();
            return "";
        }
        return xmlSB.toString();
    }

    /**
     * 获取品胜定义的XML数据(SC)
     * 
     * @param data
     * @return
     */
    private String getPSXMLDataBySC(Map<String, Object> data) {
        // The three handled groups share one EntityTypeId and differ only in captions and fields;
        // going by the branch comments, 91 and 101003 are rooms, 20051 and 101002 stations, and
        // 60001, 401101, 60002 and 401102 cables and cable sections.
        StringBuilder xmlSB = new StringBuilder();

        xmlSB.append("<Print>");

        if ("91".equalsIgnoreCase(deviceType) || "101003".equalsIgnoreCase(deviceType)) {// 机房
            xmlSB.append("<EntityTypeId>38_60_1_SC</EntityTypeId>");
            // A record without sn gets a toast and "", which psPrintBySC appends without effect.
            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return "";
            }

            xmlSB.append("<Code>");
            xmlSB.append(data.get("sn"));
            xmlSB.append("</Code>");

            // The first line of every SC label is localnetname.
            xmlSB.append("<Text>");
            if (data.get("localnetname") != null) {
                xmlSB.append(data.get("localnetname"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>机房类型：");
            if (data.get("roomtypename") != null) {
                xmlSB.append(data.get("roomtypename"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>机房编码：");
            if (data.get("code") != null) {
                xmlSB.append(data.get("code"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>产权性质：");
            if (data.get("propertyrightname") != null) {
                xmlSB.append(data.get("propertyrightname"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>项目编码：");
            if (data.get("projectcode") != null) {
                xmlSB.append(data.get("projectcode"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>资产标签号：");
            if (data.get("assetcode") != null) {
                xmlSB.append(data.get("assetcode"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>验收时间：");
            if (data.get("usingdate") != null) {
                xmlSB.append(data.get("usingdate"));
            }
            xmlSB.append("</Text>");

        } else if ("20051".equalsIgnoreCase(deviceType) || "101002".equalsIgnoreCase(deviceType)) {// 局站
            xmlSB.append("<EntityTypeId>38_60_1_SC</EntityTypeId>");
            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return "";
            }

            xmlSB.append("<Code>");
            xmlSB.append(data.get("sn"));
            xmlSB.append("</Code>");

            xmlSB.append("<Text>");
            if (data.get("localnetname") != null) {
                xmlSB.append(data.get("localnetname"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>局站类型：");
            if (data.get("typename") != null) {
                xmlSB.append(data.get("typename"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>局站编码：");
            if (data.get("code") != null) {
                xmlSB.append(data.get("code"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>产权性质：");
            if (data.get("propertyrightname") != null) {
                xmlSB.append(data.get("propertyrightname"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>项目编码：");
            if (data.get("projectcode") != null) {
                xmlSB.append(data.get("projectcode"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>资产标签号：");
            if (data.get("assetcode") != null) {
                xmlSB.append(data.get("assetcode"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>验收时间：");
            if (data.get("usingdate") != null) {
                xmlSB.append(data.get("usingdate"));
            }
            xmlSB.append("</Text>");

        } else if ("60001".equalsIgnoreCase(deviceType) || "401101".equalsIgnoreCase(deviceType) || "60002".equalsIgnoreCase(deviceType)
                   || "401102".equalsIgnoreCase(deviceType)) {// 光缆、光缆段
            xmlSB.append("<EntityTypeId>38_60_1_SC</EntityTypeId>");
            if (data.get("sn") == null) {
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return "";
            }

            xmlSB.append("<Code>");
            xmlSB.append(data.get("sn"));
            xmlSB.append("</Code>");

            xmlSB.append("<Text>");
            if (data.get("localnetname") != null) {
                xmlSB.append(data.get("localnetname"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>光缆类型：");
            // The cable type line always reads 光缆, for cables and cable sections alike.
            xmlSB.append("光缆").append("</Text>");

            xmlSB.append("<Text>光缆编码：");
            if (data.get("code") != null) {
                xmlSB.append(data.get("code"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>产权性质：");
            if (data.get("propertyrightname") != null) {
                xmlSB.append(data.get("propertyrightname"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>项目编码：");
            if (data.get("projectcode") != null) {
                xmlSB.append(data.get("projectcode"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>资产标签号：");
            if (data.get("assetcode") != null) {
                xmlSB.append(data.get("assetcode"));
            }
            xmlSB.append("</Text>");

            xmlSB.append("<Text>验收时间：");
            if (data.get("usingdate") != null) {
                xmlSB.append(data.get("usingdate"));
            }
            xmlSB.append("</Text>");
        } else {
            // Any other type gets a toast and "" for each record.
            Toast.makeText(this, "该资源不支持打印！", Toast.LENGTH_SHORT).show();
            return "";
        }

        xmlSB.append("</Print>");
        return xmlSB.toString();
    }
/**
 * 获取选中的数据记录列表
 * @return
 */
    final List<Map<String, Object>> getSelected() {
     // Collects rows for the indices in selecteMap. HashMap key order is not guaranteed to follow
     // list order, so callers must not assume the selection comes back top to bottom. An empty
     // selection yields an empty list, never null.
     List<Map<String, Object>> selectedData = new ArrayList<Map<String, Object>>();
        if (this.selecteMap.size() != 0) {
            for (int index : this.selecteMap.keySet()) {
                selectedData.add(this.dataLst.get(index));
            }
        }
        return selectedData;
    }

    /**
     * Concatenates all printable selected records and prints them in one call through pelveNex.
     * pelveNex is created only by pairListener after a successful pairing. The print log request
     * covers every selected record, including those skipped for a missing sn, and is sent before
     * printing starts.
     */
    final void hzspPrint(List<Map<String, Object>> selectedData) {
        int index;
        // Cleared so the list reflects only this run; getHZSPData toasts instead of adding names,
        // so the list stays empty here.
        this.mPrintErrLst.clear();
        if ((selectedData != null) && (selectedData.size() > 0)) {

            StringBuffer xmlBuffer = new StringBuffer();

            // Rows that getHZSPData refuses come back as null and are skipped by the check below.
            for (index = 0; index < selectedData.size(); ++index) {
                String row = this.getHZSPData(selectedData.get(index));
                // 跳过无法打印的记录
                if (row != null) {
                    xmlBuffer.append(row);
                }
            }

            String xml = xmlBuffer.toString();

            JsonMap param = JsonMap.create().put("printUser", SysUser.getLoginName());

            JSONArray QRCodeForJson = new JSONArray();
            // The log lists every selected sn, including records skipped above, each passed
            // through StringUtil.toText.
            for (index = 0; index < selectedData.size(); ++index) {
             JSONObject resources = new JSONObject();
                resources.put("sn", StringUtil.toText(( selectedData.get(index)).get("sn")));

                QRCodeForJson.add(resources);
            }
            param.put("QRCodeForJson", QRCodeForJson);

            // 提交打印的记录信息
            new ServiceRequest(param.toJSONObject(), "rms652MosService", "logBatchPrint", new ResultInfoCallback(this), this).execute();
            // Nothing is sent to the printer when every row was skipped, though the log request
            // has already been started.
            if (!StringUtil.isEmpty(xml)) {
                try {
                    Log.i("杭州舜普打印信息", xml);
                 Toast t4 = Toast.makeText(this, "开始打印", Toast.LENGTH_LONG);
                    t4.show();
                   
                    // null from labelPrintWithErrorReason means success; any other text is shown
                    // as the failure reason.
                    String errInfo = this.pelveNex.labelPrintWithErrorReason(xml);
                    if (errInfo == null) {
                        Toast.makeText(this, "打印成功!", Toast.LENGTH_SHORT).show();

                    }else{
                        Toast.makeText(this, errInfo, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any exception from the print call ends in this one generic toast.
                    Toast t3 = Toast.makeText(this, "打印发生异常", Toast.LENGTH_LONG);
                    t3.show();
                }

            }
        }
    }

    /**
     * Sets up the filter popup for cables and cable sections: it shows the spinners that fit
     * deviceType and attaches a click listener to every spinner, visible or not. For any other
     * deviceType the layout's own visibility is kept.
     */
    private void initOpticalView(View v) {
        SpinnerSelectView businessLevel = (SpinnerSelectView)v.findViewById(R.id.spv_level);
        SpinnerSelectView engineeringPeriod = (SpinnerSelectView)v.findViewById(R.id.spv_engin);
        SpinnerSelectView businessStatus = (SpinnerSelectView)v.findViewById(R.id.spv_busi_sts);
        SpinnerSelectView optical = (SpinnerSelectView)v.findViewById(R.id.spv_optical);
        SpinnerSelectView lenModelA = (SpinnerSelectView)v.findViewById(R.id.spv_a_res_model);
        SpinnerSelectView lenA = (SpinnerSelectView)v.findViewById(R.id.spv_a_res);
        SpinnerSelectView lenModelZ = (SpinnerSelectView)v.findViewById(R.id.spv_z_res_model);
        SpinnerSelectView lenZ = (SpinnerSelectView)v.findViewById(R.id.spv_z_res);
        SpinnerSelectView print = (SpinnerSelectView)v.findViewById(R.id.spv_print);

        // 以下为条件控制
        if ("60001".equalsIgnoreCase(deviceType) || "401101".equalsIgnoreCase(deviceType)) {
            // 光缆
            businessLevel.setVisibility(View.VISIBLE);
            // Cables, 60001 and 401101, filter by level, project period and business status; the
            // cable picker and both end pairs stay hidden.
            engineeringPeriod.setVisibility(View.VISIBLE);
            businessStatus.setVisibility(View.VISIBLE);
            optical.setVisibility(View.GONE);
            lenModelA.setVisibility(View.GONE);
            lenA.setVisibility(View.GONE);
            lenModelZ.setVisibility(View.GONE);
            lenZ.setVisibility(View.GONE);
        } else if ("60002".equalsIgnoreCase(deviceType) || "401102".equalsIgnoreCase(deviceType)) {
            // 光缆段
            businessLevel.setVisibility(View.GONE);
            // Cable sections hide level and project period and show business status, the cable
            // picker and both A and Z end pairs.
            engineeringPeriod.setVisibility(View.GONE);
            businessStatus.setVisibility(View.VISIBLE);
            optical.setVisibility(View.VISIBLE);
            lenModelA.setVisibility(View.VISIBLE);
            lenA.setVisibility(View.VISIBLE);
            lenModelZ.setVisibility(View.VISIBLE);
            lenZ.setVisibility(View.VISIBLE);
        }

        businessLevel.setOnClickListener(new LevelDictionaryClickListener(this, businessLevel));
        engineeringPeriod.setOnClickListener(new ProjectDictionaryClickListener(this, engineeringPeriod));
        businessStatus.setOnClickListener(new BusinessStatusClickListener(this, businessStatus));
        optical.setOnClickListener(new DeviceSelectClickListener(this, optical));
        lenModelA.setOnClickListener(new DeviceCheckAEndSpecClickListener(this, lenModelA));
        // The A-end device listener receives the A-end spec spinner as well as its own; the Z-end
        // pair below is wired the same way.
        lenA.setOnClickListener(new DeviceCheckAEndDeviceQueryClickListener(this, lenModelA, lenA));
        lenModelZ.setOnClickListener(new DeviceCheckZEndSpecClickListener(this, lenModelZ));
        lenZ.setOnClickListener(new DeviceCheckZEndDeviceQueryClickListener(this, lenModelZ, lenZ));
        
        print.setOnClickListener(new DeviceCheckPrintedClickListener(this,print));
    }

    /**
     * Shows the filter popup under the given anchor. The window and its content are built on the
     * first call only; later calls reuse them and just reapply the window settings below.
     */
    final void initPopupWindowView(View ancher) {
        if (this.screenPopuScreenWindow == null) {
            // 以下根据资源类型进行条件分支
            if ("60001".equalsIgnoreCase(deviceType) || "60002".equalsIgnoreCase(deviceType) || "401101".equalsIgnoreCase(deviceType)
                || "401102".equalsIgnoreCase(deviceType)) {
                // 加载view布局
                screenContentView = getLayoutInflater().inflate(R.layout.res_optical_cable_pop_layout, null);

                // Cable types get res_optical_cable_pop_layout and station or room types get
                // res_space_pop_layout; any other type leaves screenContentView as it was.
                initOpticalView(screenContentView);
            } else if ("20051".equalsIgnoreCase(deviceType) || "91".equalsIgnoreCase(deviceType) || "101002".equalsIgnoreCase(deviceType) || "101003".equalsIgnoreCase(deviceType)) {
                screenContentView = getLayoutInflater().inflate(R.layout.res_space_pop_layout, null);
                initSpecResView(screenContentView);
            }

            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the popup
            // spans the screen width and is as tall as its content.
            this.screenPopuScreenWindow = new PopupWindow(screenContentView, -1, -2);
        }
        // PopupWindow dismisses on outside touches only when it has a background, so an empty
        // BitmapDrawable is set before setOutsideTouchable.
        this.screenPopuScreenWindow.setBackgroundDrawable(new BitmapDrawable());

        this.screenPopuScreenWindow.setOutsideTouchable(true);

        // Touch events on the popup are passed to DeviceCheckScreenPopupTouchListener first.
        this.screenPopuScreenWindow.setTouchInterceptor(new DeviceCheckScreenPopupTouchListener(this));

        // INPUT_METHOD_NEEDED lets the soft keyboard open over the popup for its input fields.
        this.screenPopuScreenWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置好参数之后再show
        this.screenPopuScreenWindow.showAsDropDown(ancher);
    }

    
    /**
     * Sets up the filter popup for stations and rooms: station types show only the station type
     * spinner, room types show owning station, room type, security level and print status, and the
     * photo spinner keeps its layout visibility. Listeners are attached to all six spinners.
     */
    private void initSpecResView(View v) {
        SpinnerSelectView beijingStation = (SpinnerSelectView)v.findViewById(R.id.spv_station_type);
        SpinnerSelectView belongStation = (SpinnerSelectView)v.findViewById(R.id.spv_belong_station);
        SpinnerSelectView roomType = (SpinnerSelectView)v.findViewById(R.id.spv_room_type);
        SpinnerSelectView securityLevel = (SpinnerSelectView)v.findViewById(R.id.spv_room_level);
        SpinnerSelectView print = (SpinnerSelectView)v.findViewById(R.id.spv_print);
        SpinnerSelectView takePhoto = (SpinnerSelectView)v.findViewById(R.id.spv_take_pic);

        if ("20051".equalsIgnoreCase(deviceType) || "101002".equalsIgnoreCase(deviceType)) {// 局站
            beijingStation.setVisibility(View.VISIBLE);
            belongStation.setVisibility(View.GONE);
            roomType.setVisibility(View.GONE);
            securityLevel.setVisibility(View.GONE);
            print.setVisibility(View.GONE);
        } else if ("91".equalsIgnoreCase(deviceType) || "101003".equalsIgnoreCase(deviceType)) {// 机房
            beijingStation.setVisibility(View.GONE);
            belongStation.setVisibility(View.VISIBLE);
            roomType.setVisibility(View.VISIBLE);
            securityLevel.setVisibility(View.VISIBLE);
            print.setVisibility(View.VISIBLE);
        }

        //局站类型
        beijingStation.setOnClickListener(new DeviceCheckStationTypeClickListener(this, beijingStation));
        //所属局
        belongStation.setOnClickListener(new DeviceCheckBelongOfficeClickListener(this, belongStation));
        //机房类型
        roomType.setOnClickListener(new DeviceCheckRoomTypeClickListener(this, roomType));
        //机房安防等级
        securityLevel.setOnClickListener(new DeviceCheckRoomLevelClickListener(this, securityLevel));
        // Print status here uses DeviceCheckPrintedDialogClickListener, whereas initOpticalView
        // uses DeviceCheckPrintedClickListener.
        print.setOnClickListener(new DeviceCheckPrintedDialogClickListener(this,print));
        //设备拍照
        takePhoto.setOnClickListener(new DeviceCheckPhotoTakenClickListener(this, takePhoto));
    }

    /**
     * Decides whether the footer offers 资源录入, by province code and deviceType.
     */
    private boolean isHasAdd() {
        boolean isHasAdd = false;

        // Province JL allows adding except for deviceType 60002, 60001, 30003, 20051 and 91; for
        // example JL with 20017 gets the button and JL with 91 does not.
        if ("JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
            if (!"60002".equalsIgnoreCase(deviceType) && !"60001".equalsIgnoreCase(deviceType) && !"30003".equalsIgnoreCase(deviceType) && !"20051".equalsIgnoreCase(deviceType)
                && !"91".equalsIgnoreCase(deviceType)) {
                isHasAdd = true;
            }
        } else {
            // Outside JL, SX never gets the button and every other province does.
            if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                isHasAdd = false;
            } else {
                isHasAdd = true;
            }
        }

        return isHasAdd;
    }

    /**
     * Fills a caller-supplied MessageDialog with the message and shows it; 确认 runs the caller's
     * listener and 取消 goes to PrintDialogCloseListener with the same dialog.
     */
    final void isRePrintDialog(String mess, final View.OnClickListener onClickListener, MessageDialog dialog) {
        dialog.setMessage(mess);

        dialog.setPositiveButton("确认",onClickListener);

        dialog.setNegativeButton("取消", new PrintDialogCloseListener(this, dialog));

        dialog.show();

    }
/**
 * 开玛打印，逐个打印，不上传打印信息
 * @param selectedData
 */
    final void kmPrint(List<Map<String, Object>> selectedData) {
        // Stops at once with a toast if renviVel is not set. Otherwise each record is printed and
        // reported on its own, so one failure does not stop the rest.
        if (this.renviVel != null) {
            // A null or empty list gives the 没有对应的记录 toast and prints nothing.
            if ((selectedData != null) && (selectedData.size() > 0)) {
                int i = 0;
                while (i < selectedData.size()) {
                 Map<String, Object> data = selectedData.get(i);
                    // Each record's XML comes from DeviceXmlBuilder.buildRowXml; no sn check is
                    // made here before printing.
                    String xml = DeviceXmlBuilder.buildRowXml(data, this, deviceType);

                    // labelPrint returns a success flag for each label, and the toast names the
                    // record by device_name.
                    boolean flag = this.renviVel.labelPrint(xml);
                    if (flag) {
                        Toast.makeText(this, "打印[" + data.get("device_name") + "]成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "打印[" + data.get("device_name") + "]失败！", Toast.LENGTH_SHORT).show();
                    }

                    ++i;
                }
            } else {
                com.talrivex.ui.view.AlertDialog.makeToast(this, com.talrivex.ui.view.AlertDialog.MsgType.INFO, "没有对应的记录").show();
            }
        } else {
            Toast.makeText(this, "打印机连接异常，请重新连接！", Toast.LENGTH_SHORT).show();
        }
    }
/**
 * 理念打印，批量打印
 * @param selectedData
 */
    final void lnPrint(List<Map<String, Object>> selectedData) {
        // Goes ahead when bluetoothChat is null or its chat service reports state 3; any other
        // state gives the reconnect toast and nothing is built or logged.
        if ((this.bluetoothChat == null) || (this.bluetoothChat.mChatService.getState() == 3)) {
            StringBuilder xmlSB = new StringBuilder();
            // All records go into one Data document that starts with an XML declaration.
            xmlSB.append("<?xml version='1.0' encoding='utf-8' ?>").append("<Data>");
            int i = 0;
            while (i < selectedData.size()) {
                Map data = selectedData.get(i);

                // buildPrintXml returns an empty row for a record it will not print and receives
                // mPrintErrLst to note such records; empty rows are left out of the document.
                String row = DeviceXmlBuilder.buildPrintXml(data, this.mPrintErrLst, deviceType, mOperationType);
                if (!StringUtil.isEmpty(row)) {
                    xmlSB.append(row);
                }

                ++i;
            }

            // The log uses the login name as printUser and lists every selected sn, printed or
            // not.
            JsonMap param = JsonMap.create().put("printUser", SysUser.getLoginName());

            JSONArray QRCodeForJson = new JSONArray();
            for (i = 0; i < selectedData.size(); ++i) {
             JSONObject resources = new JSONObject();
                resources.put("sn", StringUtil.toText((selectedData.get(i)).get("sn")));

                QRCodeForJson.add(resources);
            }
            param.put("QRCodeForJson", QRCodeForJson);
            // 提交打印的记录信息
            new ServiceRequest(param.toJSONObject(), "rms652MosService", "logBatchPrint", new LnPrintLogCallback(this), this).execute();
            // Data is closed only after the log request has been started, so the log goes out
            // before printing.
            xmlSB.append("</Data>");

            try {
                // dayingshj takes the whole document and this activity; the text it returns is
                // what the user sees as the result.
                String errorInfo = this.bluetoothChat.dayingshj(xmlSB.toString(), this);
                // The result is shown only while the service is still in state 3 and text came
                // back, followed by the skip dialog when mPrintErrLst holds names; any other
                // outcome shows the message that no result could be read.
                if ((3 == this.bluetoothChat.mChatService.getState()) && (errorInfo != null)) {
                    Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
                    if (this.mPrintErrLst.size() > 0) {
                        getDialog().show();
                    }
                }else{
                    Toast.makeText(this, "打印设备连接异常，无法获取打印结果！", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // An exception during printing is logged with its stack trace and reported as a
                // failed print.
                e.printStackTrace();
                Toast.makeText(this, "打印失败,请检查是否连接打印机!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "打印机连接异常，请重新连接！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates print2PS on first use and returns the same object afterward; onDestroy closes its
     * Bluetooth link.
     */
    final Jack.IxvodorPrinterHelper.Print newPrint() {
        if (this.print2PS == null) {
            this.print2PS = new Jack.IxvodorPrinterHelper.Print(this);
        }

        return this.print2PS;
    }

    /**
     * Chooses the path by province: TJ first asks the server which records were printed before
     * through queryRePrintDevice, SC uses its own label layout and log service, and every other
     * province uses getPSXMLData.
     */
    final void psPrint(List<Map<String, Object>> datas) {
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
            queryRePrintDevice(datas);
        } else if("SC".equalsIgnoreCase(SysUser.getProvinceCode())){
            psPrintBySC(datas);
        } else {
            psPrintByOther(datas);
        }
    }

    /**
     * Builds one Data document from getPSXMLData for every record, starts the log request, then
     * prints the document through print2PS when at least one label was built.
     */
    private void psPrintByOther(List<Map<String, Object>> datas) {
        int index;
        if ((datas != null) && (datas.size() > 0)) {
            StringBuffer xmlBuffer = new StringBuffer();

            xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?><Data>");

            // Buffer length right after the header; if it is unchanged after the loop, no record
            // produced a label.
            int length = xmlBuffer.length();

            for (index = 0; index < datas.size(); ++index) {
                // Records that getPSXMLData refuses add "" and leave the buffer unchanged.
                xmlBuffer.append(this.getPSXMLData(datas.get(index)));
            }

            JsonMap param = JsonMap.create().put("printUser", SysUser.getLoginName());

            JSONArray QRCodeForJson = new JSONArray();
            for (index = 0; index < datas.size(); ++index) {
             JSONObject resources = new JSONObject();

                resources.put("sn", StringUtil.toText((datas.get(index)).get("sn")));
                QRCodeForJson.add(resources);
            }
            param.put("QRCodeForJson", QRCodeForJson);

            // 提交打印的记录信息
            new ServiceRequest(param.toJSONObject(), "rms652MosService", "logBatchPrint", new DeviceCheckResultAlertCallback(this), this).execute();

            // Example: three records, none with sn, leave the length unchanged, so xml becomes
            // null and the printer is never called, although the log request above has been sent.
            if (length == xmlBuffer.length()) {
                xml = null;
            } else {
                xmlBuffer.append("</Data>");

                Log.i("品胜打印信息", xmlBuffer.toString());
                xml = xmlBuffer.toString();
            }
        } else {
            com.talrivex.ui.view.AlertDialog.makeToast(this, com.talrivex.ui.view.AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }
        if ((!StringUtil.isEmpty(xml))) {
            try {
             Toast t3 = Toast.makeText(this, "开始打印", Toast.LENGTH_LONG);
                t3.show();
                // print2PS is used as it stands; newPrint is the method here that creates it. Any
                // exception from this call lands in the catch below and shows 打印发生异常.
                this.print2PS.LabelPrint(xml, this);
                // 打印完成 is shown as soon as LabelPrint returns without throwing.
                Toast t4 = Toast.makeText(this, "打印完成", Toast.LENGTH_LONG);
                t4.show();
            } catch (Exception e) {
                Toast t5 = Toast.makeText(this, "打印发生异常", Toast.LENGTH_LONG);
                t5.show();
            }

        }
    }

    /**
     * Same steps as psPrintByOther, but labels come from getPSXMLDataBySC, the log goes to
     * rms90Business2MosService with a staffInfo block, and a print exception shows its own
     * message.
     */
    private void psPrintBySC(List<Map<String, Object>> datas) {
        int index;
        if ((datas != null) && (datas.size() > 0)) {
            StringBuffer xmlBuffer = new StringBuffer();

            xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?><Data>");

            int length = xmlBuffer.length();

            for (index = 0; index < datas.size(); ++index) {
                xmlBuffer.append(this.getPSXMLDataBySC(datas.get(index)));
            }

            JsonMap param = JsonMap.create().put("printUser", SysUser.getLoginName());

            JSONArray QRCodeForJson = new JSONArray();
            for (index = 0; index < datas.size(); ++index) {
             JSONObject resources = new JSONObject();

                resources.put("sn", StringUtil.toText((datas.get(index)).get("sn")));
                QRCodeForJson.add(resources);
            }
            param.put("QRCodeForJson", QRCodeForJson);

            // The SC log request also carries the staff block, which the generic path leaves out.
            param.put("staffInfo", JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()));

            // 提交打印的记录信息
            new ServiceRequest(param.toJSONObject(), "rms90Business2MosService", "logBatchPrint", new DeviceCheckResultAlertListener(this), this).execute();

            if (length == xmlBuffer.length()) {
                xml = null;
            } else {
                xmlBuffer.append("</Data>");

                Log.i("品胜打印信息", xmlBuffer.toString());
                xml = xmlBuffer.toString();
            }
        } else {
            com.talrivex.ui.view.AlertDialog.makeToast(this, com.talrivex.ui.view.AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }
        if ((!StringUtil.isEmpty(xml))) {
            try {
             Toast t3 = Toast.makeText(this, "开始打印", Toast.LENGTH_LONG);
                t3.show();
                // The document goes to mSCPrint2PS, the printer that onDestroy closes.
                this.mSCPrint2PS.printLable(xml, this);
                Toast t4 = Toast.makeText(this, "打印完成", Toast.LENGTH_LONG);
                t4.show();
            } catch (Exception e) {
                Toast t5 = Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG);
                t5.show();
            }

        }
    }

    /**
     * Set back to true at the start of every psPrintByTJ call.
     */
    boolean mPsPrintByTJFlag = true;

    /**
     * Builds the TJ label document with getPSXMLData4TJ, hands printing to PsPrintByTJTask under a
     * wait message and, when labels were built, logs the batch. psPrint does not call it directly;
     * for TJ it goes through queryRePrintDevice first.
     */
    final void psPrintByTJ(List<Map<String, Object>> datas) {
        mPsPrintByTJFlag = true;
        int index;
        if ((datas != null) && (datas.size() > 0)) {
            StringBuffer xmlBuffer = new StringBuffer();

            xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?><Data>");

            // The header literal's length equals the buffer length right after the header is
            // appended, which marks "no label added".
            int length = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><Data>".length();

            for (index = 0; index < datas.size(); ++index) {
                xmlBuffer.append(this.getPSXMLData4TJ(datas.get(index)));
            }

            // With no labels xml becomes null and nothing below runs, so unlike the other paths no
            // log request is sent.
            if (length == xmlBuffer.length()) {
                xml = null;
            } else {
                xmlBuffer.append("</Data>");

                Log.i("品胜打印信息", xmlBuffer.toString());
                xml = xmlBuffer.toString();
            }
        } else {
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }
        if ((!StringUtil.isEmpty(xml))) {
            // The batch is handed to PsPrintByTJTask, shown with an indeterminate wait message and
            // the PsPrintByTJDismissListener.
            AsyncProgress.indeterminate(this, new MessageHandler(this), "正在打印中，请稍后...", new PsPrintByTJTask(this),
                                        new PsPrintByTJDismissListener(this));

            // 检查漏打资源
            if (mPrintErrLst.size() > 0) {
                // The skip list is shown right after the print is started; it also holds names
                // left from earlier runs, since this path does not clear mPrintErrLst.
                getDialog().show();
            }

            int i = 0;
            // printUser here is the staff id, while the other print paths send the login name.
            JsonMap param = JsonMap.create().put("printUser", SysUser.getStaffId());
            JSONArray QRCodeForJson = new JSONArray();
            for (i = 0; i < datas.size(); ++i) {
             JSONObject resources = new JSONObject();
                resources.put("sn", StringUtil.toText((datas.get(i)).get("sn")));

                QRCodeForJson.add(resources);
            }

            param.put("QRCodeForJson", QRCodeForJson);
            param.put("staffInfo", JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()));

            // 提交打印的记录信息
            new ServiceRequest(param.toJSONObject(), "rms90Business2MosService", "logBatchPrint", new DeviceCheckResultAlert(this), this).execute();

        }
    }

    /**
     * For TJ, sends each record's sn, id and name with a resSpecId for the type to
     * queryLogBatchPrint, to ask which records were printed before; PrintRepeatCheckCallback
     * receives the same record list.
     */
    private void queryRePrintDevice(List<Map<String, Object>> datas) {
     JSONArray QRCodeForJson = new JSONArray();
        for (int i = 0; i < datas.size(); ++i) {
         JSONObject resources = new JSONObject();
            resources.put("sn", StringUtil.toText((datas.get(i)).get("sn")));
            resources.put("resId", StringUtil.toText((datas.get(i)).get("id")));
            resources.put("resName", StringUtil.toText((datas.get(i)).get("name")));
            // The mapping follows the inline comments: 20051 to 101002, 91 to 101003, 60001 to
            // 401101 and 60002 to 401102; other types send no resSpecId.
            if ("20051".equalsIgnoreCase(deviceType)) {
                resources.put("resSpecId", "101002");// （局站）
            } else if ("91".equalsIgnoreCase(deviceType)) {
                resources.put("resSpecId", "101003");// （机房）
            } else if ("60001".equalsIgnoreCase(deviceType)) {
                resources.put("resSpecId", "401101");// （光缆）
            } else if ("60002".equalsIgnoreCase(deviceType)) {
                resources.put("resSpecId", "401102");// （光缆段）
            }

            QRCodeForJson.add(resources);
        }

        JsonMap param = JsonMap.create().put("QRCodeForJson", QRCodeForJson).put(
                                                                                 "staffInfo",
                                                                                 JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId",
                                                                                                                                                                               SysUser.getLocalNetId()).put("areaId",
                                                                                                                                                                                                            SysUser.getAreaId()));
        // 查询已打印过的记录
        new ServiceRequest(param.toJSONObject(), "rms90Business2MosService", "queryLogBatchPrint", new PrintRepeatCheckCallback(this, datas), this).execute();
    }

    /**
     * Rebuilds selecteMap from the select_ck values in dataLst, so it must run after dataLst is
     * replaced or cleared; a row without select_ck counts as unchecked.
     */
    final void refreshSelected() {
        this.selecteMap.clear();
        int i = 0;
        int selectck;
        Map<String, Object> data;
        while (i < this.dataLst.size()) {
            data = this.dataLst.get(i);
            if((data).get("select_ck")!= null) {
                selectck = (Integer) data.get("select_ck");
            } else {
                selectck = 0;
            }
            // Only the checked drawable id counts; the normal drawable and 0 both leave the row
            // out.
            if (R.drawable.checkbox_checked == selectck) {
                this.selecteMap.put(i, "");
            }
            ++i;
        }
    }

    /**
     * Toggles between checking and unchecking every row, keeping select_ck and selecteMap in step
     * and updating the footer text and color.
     */
    final void selectAll() {
        int i = 0;

        if (!isSelectedAll) {
            // 将所有的checkbox的状态设为选中
            while (i < this.dataLst.size()) {
                this.dataLst.get(i).put("select_ck", R.drawable.checkbox_checked);
                this.selecteMap.put(i, "");
                ++i;
            }
            // 放置一个空的结果集处理，只做全选，不做取消处理
            if (this.dataLst.size() < 1) {
                // With an empty list it returns before the footer change and before flipping
                // isSelectedAll, so the next tap tries to select all again.
                return;
            }

            this.pageFooterBar.setRightColor(true);
            this.pageFooterBar.setLeftText("取消");
        } else {
            // 将所有的checkbox的状态设为未选中
            while (i < this.dataLst.size()) {
                this.dataLst.get(i).put("select_ck", R.drawable.checkbox_normal);
                ++i;
            }
            // Unchecking clears selecteMap in one step instead of row by row.
            this.selecteMap.clear();

            this.pageFooterBar.setRightColor(false);
            this.pageFooterBar.setLeftText("全选");
        }

        // Redraws the list so every checkbox reflects its new select_ck value.
        PageBuilder.setListData(this.listView, this.dataLst);
        
        // Flipped last, after whichever branch ran.
        this.isSelectedAll = !this.isSelectedAll;
    }

    /**
     * Asks for confirmation before a delete; 确认 passes position and the dialog to
     * DeviceCheckDeleteClickListener, and 取消 goes to DeviceCheckCancelClickListener.
     */
    final void showTwoConfirmationDialog(int position) {
     final int positionSave = position;
     MessageDialog dialog = new MessageDialog(this);

        dialog.setMessage("是否确认删除?");

        dialog.setPositiveButton("确认",new DeviceCheckDeleteClickListener(this, positionSave, dialog));

        dialog.setNegativeButton("取消", new DeviceCheckCancelClickListener(this, dialog));

        dialog.show();
    }

    /**
     * Loads the next page while the total exceeds the rows requested so far. Example: count 25
     * with pageCount 10 and pageNo 2 gives 25 > 20, so pageNo becomes 3 and query runs; at pageNo
     * 3, 25 > 30 fails and nothing more loads. The scroll state itself is not checked.
     */
    public void CallScrollStateChanged(AbsListView view, int scrollState) {
        if (this.count > (this.pageNo * this.pageCount)) {
            this.pageNo++;

            query();
        }

    }

    /**
     * Builds the list of skipped records from mPrintErrLst: a title line and one text line per
     * name inside a scroll view, in an AlertDialog whose 确定 goes to
     * DeviceCheckDialogDismissListener. A new dialog is made on each call.
     */
    public Dialog getDialog() {
     LinearLayout mainPanle = new LinearLayout(this);
        mainPanle.setOrientation(LinearLayout.VERTICAL);

     ScrollView scollPanle = new ScrollView(this);

        Display display = getWindowManager().getDefaultDisplay();
        // The panel is half the display each way; a 1080 by 1920 pixel display gives 540 by 960.
        int height = (int)(display.getHeight() * 0.5);
        int width = (int)(display.getWidth() * 0.5);

        mainPanle.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        scollPanle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv = new TextView(this);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setText("未打印列表(缺失二维码信息)");

        mainPanle.addView(tv);
        // The title is added above the scroll view, so it stays in place while the names scroll.
        mainPanle.addView(scollPanle);

        LinearLayout itemPanle = new LinearLayout(this);
        itemPanle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        itemPanle.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < this.mPrintErrLst.size(); ++i) {
         TextView tvItem = new TextView(this);

            tvItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tvItem.setText(this.mPrintErrLst.get(i));

            itemPanle.addView(tvItem);
        }

        scollPanle.addView(itemPanle);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(mainPanle).setPositiveButton("确定",
                                                   new DeviceCheckDialogDismissListener(this));

        return builder.create();
    }

    

   
    /**
     * Fixed page id string returned to the base UIActivity.
     */
    @Override
    public String getViewID() {
        return "40000003";
    }

    /**
     * Builds the footer: 资源录入 when isHasAdd allows it, 打印 on the right and 全选 on the left; for
     * province codes HB_GK, HB and HB_YX the whole footer is hidden.
     */
    @Override
    protected View initFootView() {
        pageFooterBar = new PageFooterBar4Text(this);
        if (isHasAdd()) {
            pageFooterBar.setMiddleText("资源录入", new AddDeviceClickListener(this), true);
        }
        pageFooterBar.setRightText("打印", new PrintClickListener(this), false);
        pageFooterBar.setLeftText("全选", new SelectAllClickListener(this), true);
        if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode())
            || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            pageFooterBar.setVisibility(View.GONE);
        }
        return pageFooterBar;
    }

   
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Only successful results reach these cases; request code 999 and the filter codes
            // below are handled whatever the result code.
            switch (requestCode) {
                case 1: {
                    // Scan result: stored in sn, then paging, the typed name, the list, the
                    // selection and the footer are all reset before a fresh query.
                    sn = data.getStringExtra("result");

                    pageNo = 1;
                    pageCount = 10;
                    count = 0;
                    this.resName = "";// 清空资源名称查询条件

                    dataLst.clear();
                    PageBuilder.setListData(listView, dataLst);
                    refreshSelected();
                    isSelectedAll = false;
                    pageFooterBar.setRightColor(false);
                    pageFooterBar.setLeftText("全选");
                    // Unlike query, this branch sends 60001 and 60002 to queryOpticalCable and
                    // also routes 101002 to queryStation.
                    if ("60001".equalsIgnoreCase(deviceType) || "60002".equalsIgnoreCase(deviceType)) {
                        queryOpticalCable();
                    } else if ("91".equalsIgnoreCase(deviceType)) {
                        queryMachineRoom();
                    } else if ("20051".equalsIgnoreCase(deviceType) || "101002".equalsIgnoreCase(deviceType)) {
                        queryStation();
                    } else {
                        query();
                    }
                    // Emptied after the request has been built, so the scanned code applies to
                    // this request only.
                    this.sn = "";
                    break;
                }
                case 50:
                {
                    // Code 50 reruns query with the current page and criteria, without clearing
                    // dataLst first.
                    query();
                    break;
                }
            }
        }
        
        // 999 is the code showDetailInfo uses; when the detail screen closes the list is reloaded
        // from page 1 with the selection cleared.
        if (999 == requestCode) {
            pageNo = 1;
            pageCount = 10;
            count = 0;
            dataLst.clear();
            PageBuilder.setListData(listView, dataLst);
            refreshSelected();
            isSelectedAll = false;
            pageFooterBar.setRightColor(false);
            pageFooterBar.setLeftText("全选");

            query();
        }
         if (null != data) {
                 Bundle bundle = data.getExtras();
                 // For 615 and 616 each returned extra becomes a filter in mDataMap and is shown
                 // in the popup field of the same name, so later queries include it; an extra that
                 // is not a String is read as null.
                 if (616 == requestCode || 615 == requestCode) {
                     for (String key : bundle.keySet()) {
                         String value = bundle.getString(key);
                         mDataMap.put(key, value);

                         PageBuilder.setValueByName(screenContentView, key, value);
                         
                     }
                 }
             }

    }
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent getIs = getIntent();
        Bundle extras = getIs.getExtras();

        // deviceType and titleName are read before super.onCreate so they are already set if the
        // base class builds the page there; initFootView reads deviceType through isHasAdd.
        deviceType = extras.getString("deviceType");
        this.titleName = extras.getString("titleName");
        super.onCreate(savedInstanceState);

        // Views come from the page built by the base class and are looked up by numeric ids.
        this.title = ((TitleBarView)getView().findViewById(ValueConverter.toInt(Integer.valueOf(40000062))));

        this.title.setTitleText(this.titleName);

        this.listView = ((ListView4C)getView().findViewById(ValueConverter.toInt(Integer.valueOf(40000040))));

        // Outside HB_GK, HB and HB_YX the title gets the print icon and each row gets the swipe
        // menu, whose item goes to DeviceCheckSwipeDeleteListener.
        if (!"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) && !"HB".equalsIgnoreCase(SysUser.getProvinceCode())
            && !"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {

            //设置右边打印按钮
            title.setTitleRightButtonImg(R.drawable.print);
            DeviceCheckSwipeMenuCreator creator = new DeviceCheckSwipeMenuCreator(DeviceCheckActivity.this);
            listView.setMenuCreator(creator);
            listView.setOnMenuItemClickListener(new DeviceCheckSwipeDeleteListener(this));
        }

        this.qrScanSearchView = ((QrScanSearchView)getView().findViewById(ValueConverter.toInt(Integer.valueOf(40000006))));

        // Province TJ only: the search row is rebuilt horizontally with the search box stretched
        // by weight 1 and a 30dp filter icon with a 10dp right margin at its end. This check is
        // case-sensitive, unlike the other province checks.
        if ("TJ".equals(SysUser.getProvinceCode())) {
         LinearLayout seachLayout = (LinearLayout)getView().findViewById(ValueConverter.toInt(Integer.valueOf(40000001)));

            seachLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            seachLayout.setBackgroundColor(Color.TRANSPARENT);
            seachLayout.setOrientation(LinearLayout.HORIZONTAL);
            seachLayout.setGravity(Gravity.CENTER_VERTICAL);

            // This second background call replaces the transparent one set just above.
            seachLayout.setBackgroundColor(getResources().getColor(R.color.process_query_background));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0F;
            this.qrScanSearchView.setLayoutParams(params);
            screenImg = new ImageView(this);
            params = new LinearLayout.LayoutParams(ViewUtils.dpToPx(this, 30.0F), ViewUtils.dpToPx(this,
                                                                                                    30.0F));

            params.rightMargin = ViewUtils.dpToPx(this, 10.0F);

            screenImg.setImageDrawable(getResources().getDrawable(R.drawable.filter_icon));

            seachLayout.addView(screenImg, params);
        }

        this.qrScanSearchView.setOnScanClickListener(new ScanCodeClickListener(this));

        // Only TJ creates the icon, so only there does tapping it open the filter popup through
        // PopupViewClickListener.
        if (screenImg != null) {
            screenImg.setOnClickListener(new PopupViewClickListener(this));
        }
    }

    /**
     * Closes the printers held in print2PS and mSCPrint2PS before the base teardown; bluetoothChat
     * is closed earlier, in onStop.
     */
    @Override
    protected void onDestroy() {
        if (this.print2PS != null) {
            this.print2PS.bluetoothClose();
        }
        // 打印机关闭
        if (mSCPrint2PS != null) {
            mSCPrint2PS.close();
        }
        super.onDestroy();
    }

    /**
     * Shows a centered popup of printer buttons chosen by province: SX gets all four, TJ only
     * ps_btn, SC liniaBtn, kaimaBtn and ps_btn, and any other province liniaBtn and kaimaBtn.
     */
    public void onPrintBtnClick(View ancher) {
     Context context = getBaseContext();
     LinearLayout linearLayout = new LinearLayout(context);
     // The 40dp params go to the container itself; lp is then replaced by wrap-content params used
     // for the buttons.
     LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(context,
                                                                                          40.0F));
        linearLayout.setLayoutParams(lp);
     Button4C liniaBtn = new Button4C(context);
     Button4C kaimaBtn = new Button4C(context);
     Button4C ps_btn = new Button4C(context);
     Button4C hzsp_btn = new Button4C(context);

        kaimaBtn.setText("开玛打印");
        liniaBtn.setText("理念打印");
        ps_btn.setText("品胜打印");
        hzsp_btn.setText("杭州舜普打印");

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            linearLayout.addView(liniaBtn,lp);
            linearLayout.addView(kaimaBtn, lp);
            linearLayout.addView(ps_btn, lp);
            linearLayout.addView(hzsp_btn, lp);
          
        } else if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
            linearLayout.addView(ps_btn, lp);
        } else if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
         linearLayout.addView(liniaBtn,lp);
            linearLayout.addView(kaimaBtn, lp);
            linearLayout.addView(ps_btn, lp);
        }else {
         linearLayout.addView(liniaBtn,lp);
            linearLayout.addView(kaimaBtn, lp);
        }

        // 选中打印方式，在选中打印机中呈现字体白色
        if(ps_btn.isSelected()){
            ps_btn.setTextColor(Color.parseColor("#ffffff"));
        }
        if(kaimaBtn.isSelected()){
            kaimaBtn.setTextColor(Color.parseColor("#ffffff"));
        }
        if(liniaBtn.isSelected()){
            liniaBtn.setTextColor(Color.parseColor("#ffffff"));
        }
        if(hzsp_btn.isSelected()){
            hzsp_btn.setTextColor(Color.parseColor("#ffffff"));
        }
        
        // Each button gets its own listener even when the province leaves it out of the popup.
        kaimaBtn.setOnClickListener(new KaimaPrintClickListener(this));
        liniaBtn.setOnClickListener(new LininaBluetoothClickListener(this));
        ps_btn.setOnClickListener(new PinshengPrintClickListener(this));
        hzsp_btn.setOnClickListener(new HangzhouBluetoothClickListener(this));
        // -2 is WRAP_CONTENT, so the popup is only as large as its button column.
        popupWindow = new PopupWindow(linearLayout, -2, -2);

        // 设置背景图，点其他区域消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // Focusable lets the popup take key events such as back while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shown in the center of the page view, not anchored to the tapped view.
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }
/**
 * 按钮搜索
 * @param ancher
 */
    public void onSearchBtnClick(View ancher) {

        // Emptying sn first makes the typed name the query key.
        this.sn = "";
        this.resName = this.qrScanSearchView.getText().toString();
        // A blank name is refused except for TJ and SC, where the search goes ahead with an empty
        // name.
        if (ValueConverter.isBlank(this.resName) && !"TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && !"SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
            AlertDialog.makeToast(getApplicationContext(), AlertDialog.MsgType.INFO, "请输入设备名称！").show();
        } else {
            // pageCount is not reset here, unlike the scan and reload paths.
            this.pageNo = 1;
            this.count = 0;

            this.dataLst.clear();
            PageBuilder.setListData(this.listView, this.dataLst);
            refreshSelected();
            this.isSelectedAll = false;
            this.pageFooterBar.setRightColor(false);
            this.pageFooterBar.setLeftText("全选");

            query();
        }
    }

    /**
     * Closes bluetoothChat on every stop, not only when the activity is destroyed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 移除蓝牙连接
        if (this.bluetoothChat != null) {
            this.bluetoothChat.Close();
        }
    }

    /**
     * Creates pelveNex after the first successful pairing; later pairings reuse it, and a failed
     * pairing leaves it unchanged.
     */
    @Override
    public void pairListener(boolean isSuccess) {
        if ((isSuccess) && (pelveNex == null)) {
            pelveNex = new PelveNex();
        }
    }

    /**
     * Dispatch by deviceType: 60001 to queryOpticalCableNew, 60002 to queryCableSection, 30003 to
     * queryWell, 20051 to queryStation, 91 to queryMachineRoom and anything else to the generic
     * queryDevice.
     */
    public void query() {
        if ("60001".equalsIgnoreCase(deviceType)) {
            queryOpticalCableNew();

        } else if ("60002".equalsIgnoreCase(deviceType)) {
            queryCableSection();
        } else if ("30003".equalsIgnoreCase(deviceType)) {
            queryWell();
        } else if ("20051".equalsIgnoreCase(deviceType)) {
            queryStation();
        }
        else if ("91".equalsIgnoreCase(deviceType)) {
            queryMachineRoom();
        } else {
            queryDevice();
        }
    }

    /**
     * Pages cable sections; on server code 9.0 the typed name is sent as name, otherwise as code.
     * Example: server 9.0 with resName S and a filter name mapped to T sends name T, because
     * filters are copied in afterward.
     */
    public void queryCableSection() {
     String param_name = "code";
        if ("9.0".equalsIgnoreCase(SysUser.getServerCode())) {
            param_name = "name";
        }
        JsonMap staff = JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put(
                                                                                        "localNetName",
                                                                                        SysUser.getLocalNetName()).put(
                                                                                                                       param_name,
                                                                                                                       this.resName);

        // Filter values are merged last and overwrite any fixed key with the same name.
        for (String key : this.mDataMap.keySet()) {
            String value = this.mDataMap.get(key);

            staff.put(key, value);
        }

        JsonMap jsonObj = JsonMap.create().put(
                                               "OpticalSegmentQueryReq",
                                               JsonMap.create().put("OpticalSegmentForJson", staff).put(
                                                                                                        "OpticalStaffInfoForJson",
                                                                                                        JsonMap.create().put("staffId", SysUser.getStaffId()).put(
                                                                                                                                                                  "staffName",
                                                                                                                                                                  SysUser.getName()).put(
                                                                                                                                                                                         "localNetId",
                                                                                                                                                                                         SysUser.getLocalNetId()).put(
                                                                                                                                                                                                                      "areaId",
                                                                                                                                                                                                                      SysUser.getAreaId()))
                                                                                                                                                                                                                                          .put(
                                                                                                                                                                                                                                               "OpticalPageInfoForJson",
                                                                                                                                                                                                                                               JsonMap.create().put("pageNo",
                                                                                                                                                                                                                                                                    this.pageNo).put(
                                                                                                                                                                                                                                                                                     "pageSize",
                                                                                                                                                                                                                                                                                     this.pageCount)));

        // server sits at the top level, beside OpticalSegmentQueryReq.
        jsonObj.put("server", SysUser.getServerCode());

        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalOpticalSegmentQuery", new QueryOpticalSegmentCallback(this),
                           this).execute();
    }

    public void queryDevice() {
     ParamsUtil.initParams("QUERY", deviceType).getString("INTERFACE");

     // Criteria start with deviceType as subType and the user's local net and area.
     JsonMap staff = JsonMap.create().put("subType", this.deviceType).put("localNetId", SysUser.getLocalNetId()).put("serviceAreaId", SysUser.getAreaId());
        // A typed name wins over sn; with a blank name and an empty sn no request is sent, and the
        // list the caller just cleared stays empty.
        if (!ValueConverter.isBlank(this.resName)) {
            staff.put("name", this.resName);
        } else {
            if (StringUtil.isEmpty(sn)) {
                return;
            }
            staff.put("sn", this.sn);
        }

        for (String key : this.mDataMap.keySet()) {
            String value = this.mDataMap.get(key);

            staff.put(key, value);
        }

        // pageInfo also carries pageSum and rowCount alongside the page number and size.
        JsonMap jsonObj = JsonMap.create().put("device", staff).put(
                                                                    "pageInfo",
                                                                    JsonMap.create().put("pageNo", this.pageNo).put("pageSize", this.pageCount).put("pageSum",
                                                                                                                                                     this.pageSize).put(
                                                                                                                                                                        "rowCount",
                                                                                                                                                                        this.count)).put(
                                                                                                                                                                                         "AllDeviceStaffInfoForJson",
                                                                                                                                                                                         getDeviceStaffInfo());

        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalDeviceQuery", new QueryDeviceResultCallback(this),
                           this).execute();
    }

    /**
     * Sends both sn and name, either of which may be empty, plus an empty id, then any filters.
     */
    public void queryMachineRoom() {
        JsonMap staff = JsonMap.create().put("sn", this.sn).put("name", this.resName).put("id", "");

        for (String key : this.mDataMap.keySet()) {
            String value = this.mDataMap.get(key);

            staff.put(key, value);
        }

        JsonMap jsonObj = JsonMap.create().put(
                                               "RoomQueryReq",
                                               JsonMap.create().put("RoomForJson", staff).put(
                                                                                              "StaffInfoForJson",
                                                                                              JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName",
                                                                                                                                                        SysUser.getName()).put(
                                                                                                                                                                               "localNetId",
                                                                                                                                                                               SysUser.getLocalNetId()).put(
                                                                                                                                                                                                            "areaId",
                                                                                                                                                                                                            SysUser.getAreaId()))
                                                                                                                                                                                                                                .put("PageInfoForJson",
                                                                                                                                                                                                                                     JsonMap.create().put("pageNo",
                                                                                                                                                                                                                                                          this.pageNo).put(
                                                                                                                                                                                                                                                                           "pageSize",
                                                                                                                                                                                                                                                                           this.pageCount)));

        jsonObj.put("server", SysUser.getServerCode());
        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalRoomQuery", new NodeTreeCallback(this), this).execute();
    }

    /**
     * Queries with uppercase keys. On any server other than 9.0 it first overwrites deviceType
     * with optical_cable, which every later deviceType check in this activity then sees.
     */
    public void queryOpticalCable() {
        if (!"9.0".equalsIgnoreCase(SysUser.getServerCode())) {
            deviceType = "optical_cable";
        }

        // Query_Type 1 and DATA_SOURCE MRMS are fixed; paging goes under PagInfo and the staff
        // under ACCESS_INFO.
        JsonMap staff = JsonMap.create().put("Query_Type", "1").put("DEVICE_TYPE", this.deviceType).put("SN", this.sn).put(
                                                                                                                             "LOCAL_NET_ID",
                                                                                                                             SysUser.getLocalNetId()).put(
                                                                                                                                                          "AREA_ID",
                                                                                                                                                          SysUser.getAreaId()).put(
                                                                                                                                                                                   "DATA_SOURCE",
                                                                                                                                                                                   "MRMS").put("PagInfo",
                                                                                                                                                                                               JsonMap.create().put("PageNo",
                                                                                                                                                                                                                    this.pageNo).put(
                                                                                                                                                                                                                                     "PageSize",
                                                                                                                                                                                                                                     this.pageCount)).put(
                                                                                                                                                                                                                                                          "ACCESS_INFO",
                                                                                                                                                                                                                                                          JsonMap.create().put("STAFF_ID",
                                                                                                                                                                                                                                                                               SysUser.getStaffId()).put(
                                                                                                                                                                                                                                                                                                         "STAFF_NAME",
                                                                                                                                                                                                                                                                                                         SysUser.getName()));
        JsonMap jsonObj = JsonMap.create().put("DEVICE_INFO_REQ", staff).put("server",
                                                                               SysUser.getServerCode());

        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "deviceQuery", new OpticalCableListCallback(this), this).execute();
    }

    /**
     * Pages cables by typed name plus filters, the path query takes for 60001.
     */
    public void queryOpticalCableNew() {
        JsonMap staff = JsonMap.create().put("name", this.resName);

        for (String key : this.mDataMap.keySet()) {
            String value = this.mDataMap.get(key);

            staff.put(key, value);
        }

        JsonMap jsonObj = JsonMap.create().put(
                                               "OpticalCableQueryReq",
                                               JsonMap.create().put("OpticalCableForJson", staff).put(
                                                                                                      "OpticalStaffInfoForJson",
                                                                                                      JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName",
                                                                                                                                                                SysUser.getName()).put(
                                                                                                                                                                                       "localNetId",
                                                                                                                                                                                       SysUser.getLocalNetId()).put(
                                                                                                                                                                                                                    "areaId",
                                                                                                                                                                                                                    SysUser.getAreaId()))
                                                                                                                                                                                                                                        .put(
                                                                                                                                                                                                                                             "OpticalPageInfoForJson",
                                                                                                                                                                                                                                             JsonMap.create().put("pageNo",
                                                                                                                                                                                                                                                                  this.pageNo).put(
                                                                                                                                                                                                                                                                                   "pageSize",
                                                                                                                                                                                                                                                                                   this.pageCount)));

        jsonObj.put("server", SysUser.getServerCode());
        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalOpticalCableQuery", new OpticalCableNewListCallback(this),
                           this).execute();
    }

    /**
     * Pages stations by sn and name plus filters; the scan path and query both use it.
     */
    public void queryStation() {
        JsonMap staff = JsonMap.create().put("sn", this.sn).put("name", this.resName);

        for (String key : this.mDataMap.keySet()) {
            String value = this.mDataMap.get(key);

            staff.put(key, value);
        }

        JsonMap jsonObj = JsonMap.create().put("StationQueryReq",
                                               JsonMap.create().put("StationForJson", staff).put("StaffInfoForJson",
                                                                                                 JsonMap.create().put("staffId", SysUser.getStaffId()).put(
                                                                                                                                                           "staffName",
                                                                                                                                                           SysUser.getName()).put(
                                                                                                                                                                                  "localNetId",
                                                                                                                                                                                  SysUser.getLocalNetId()).put("areaId",
                                                                                                                                                                                                               SysUser.getAreaId())).put(
                                                                                                                                                                                                                                         "PageInfoForJson",
                                                                                                                                                                                                                                         JsonMap.create().put("pageNo",
                                                                                                                                                                                                                                                              this.pageNo).put(
                                                                                                                                                                                                                                                                               "pageSize",
                                                                                                                                                                                                                                                                               this.pageCount)));

        jsonObj.put("server", SysUser.getServerCode());

        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalStationQuery", new StationListCallback(this),
                           this).execute();
    }

    /**
     * Pages by typed name plus filters; no server key is added to this request.
     */
    public void queryWell() {
        JsonMap staff = JsonMap.create().put("name", this.resName);

        for (String key : this.mDataMap.keySet()) {
            String value = this.mDataMap.get(key);

            staff.put(key, value);
        }

        JsonMap jsonObj = JsonMap.create().put(
                                               "WellQueryReq",
                                               JsonMap.create().put("WellForJson", staff).put(
                                                                                              "StaffInfoForJson",
                                                                                              JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName",
                                                                                                                                                        SysUser.getName()).put(
                                                                                                                                                                               "localNetId",
                                                                                                                                                                               SysUser.getLocalNetId()).put(
                                                                                                                                                                                                            "areaId",
                                                                                                                                                                                                            SysUser.getAreaId()))
                                                                                                                                                                                                                                .put("PageInfoForJson",
                                                                                                                                                                                                                                     JsonMap.create().put("pageNo",
                                                                                                                                                                                                                                                          this.pageNo).put(
                                                                                                                                                                                                                                                                           "pageSize",
                                                                                                                                                                                                                                                                           this.pageCount)));

        new ServiceRequest(JSONObject.parseObject(jsonObj.toString()), "rms2MosService", "generalWellQuery", new QueryWellCallback(this), this).execute();
    }

    /**
     * Toggles the checkbox of the row given by listView.getSelectedIndex, keeping select_ck, the
     * image and selecteMap in step, then updates the footer.
     */
    public void selectDev(View ancher) {
        int checked = R.drawable.checkbox_checked;

        int position = this.listView.getSelectedIndex();

        int selectck = 0;
        Map map = (Map)this.listView.getAdapter().getItem(position);
        // A null row leaves the selection unchanged, but the footer is still updated below.
        if (map != null) {
            selectck = ValueConverter.toInt(map.get("select_ck"));
            if (selectck == checked) {
                ((ImageView)ancher).setImageResource(R.drawable.checkbox_normal);

                map.put("select_ck", R.drawable.checkbox_normal);

                if (this.selecteMap.containsKey(position)) {
                    this.selecteMap.remove(position);
                }

            } else {
                ((ImageView)ancher).setImageResource(R.drawable.checkbox_checked);
                map.put("select_ck", R.drawable.checkbox_checked);

                if (!this.selecteMap.containsKey(position)) {
                    this.selecteMap.put(position, "");
                }
            }

        }

        // None selected turns the right color off; all selected sets isSelectedAll and the text
        // 取消; otherwise the right color is on. Unchecking one row after all were checked does not
        // reset isSelectedAll or the 取消 text here.
        if (this.selecteMap.size() == 0) {
            this.pageFooterBar.setRightColor(false);
        } else {
            if (this.dataLst.size() == this.selecteMap.size()) {
                this.isSelectedAll = true;
                this.pageFooterBar.setRightColor(true);
                this.pageFooterBar.setLeftText("取消");
            } else {
                this.pageFooterBar.setRightColor(true);
            }
        }
    }

    /**
     * Opens DeviceInfoFragmentActivity in update mode for the row at position, passing its name,
     * type, id, stationCode and jsonInfo.
     */
    public void showDetailInfo(AdapterView parent, View view, Integer position, Long id) {
        Bundle params = ParamsUtil.initParams("UPDATE", deviceType);
        params.putString("name",
                         StringUtil.toText(this.dataLst.get(position).get("device_name")));
        params.putString("type",
                         StringUtil.toText(this.dataLst.get(position).get("type")));
        params.putString("device_id",
                         StringUtil.toText(this.dataLst.get(position).get("id")));
        params.putString(
                         "stationCode",
                         StringUtil.toText(this.dataLst.get(position).get(
                                                                          "stationCode")));
        params.putString("jsonInfo",
                         ValueConverter.toTrimmedString(this.dataLst.get(position).get("jsonInfo")));
        // 标题
        params.putString("titleName", this.titleName + "信息");
        params.putString("deviceType", deviceType);

        // On server 9.0 a resSpecId is added by type: 60001 to 401101, 60002 to 401102, 20051 to
        // 101002 and 91 to 101003; the two cable types also get id.
        if ("9.0".equals(SysUser.getServerCode())) {
            if ("60001".equalsIgnoreCase(deviceType)) {
                params.putString("id",
                                 StringUtil.toText(this.dataLst.get(position).get("id")));
                params.putString("resSpecId", "401101");
            } else if ("60002".equalsIgnoreCase(deviceType)) {
                params.putString("id",
                                 StringUtil.toText(this.dataLst.get(position).get("id")));
                params.putString("resSpecId", "401102");
            } else if ("20051".equalsIgnoreCase(deviceType)) {
                params.putString("resSpecId", "101002");// （局站）
            } else if ("91".equalsIgnoreCase(deviceType)) {
                params.putString("resSpecId", "101003");// （机房）
            }
        }
        // devicepositiony becomes latitude and devicepositionx longitude; both must be present,
        // and each must parse as a number or Double.valueOf throws NumberFormatException.
        if ((this.dataLst.get(position).get("devicepositiony") != null)
            && (this.dataLst.get(position).get("devicepositionx") != null)) {
         String x = StringUtil.toText(this.dataLst.get(position).get("devicepositiony"));

         String y = StringUtil.toText(this.dataLst.get(position).get("devicepositionx"));
            params.putDouble("latitude", Double.valueOf(x).doubleValue());
            params.putDouble("longitude", Double.valueOf(y).doubleValue());
        }
        Intent toSwitchView = new Intent(this, DeviceInfoFragmentActivity.class);
        toSwitchView.putExtras(params);

        // Started with request code 999, which onActivityResult treats as a reload from page 1
        // whatever the result code.
        startActivityForResult(toSwitchView, 999);// 更新完成后，重新加载列表数据
    }
}
